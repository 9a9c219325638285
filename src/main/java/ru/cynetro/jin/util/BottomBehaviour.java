/*
 * Moves the view with id bottomBar vertically as the AppBarLayout it depends on moves. When the
 * app bar moves up, the bar slides down by the same distance; when the app bar moves down, the bar
 * slides back. The offset is kept between 0 and the bar's height. The bar's resting Y is captured
 * on first use, and the last app bar Y is remembered between callbacks.
 */
package ru.cynetro.jin.util;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import store.panda.client.R;

/**
 * Class described default behaviour for BottomNavigationBar
 */

public class BottomBehaviour extends CoordinatorLayout.Behavior<View> {

    private AHBottomNavigation bottomBar;
    private float baseY = 0;
    private float offset = 0;
    private float lastChildY = 0;

    public BottomBehaviour() {
        super();
    }

    public BottomBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View child, int layoutDirection) {
        // The bar is looked up from the root view on every layout, so change callbacks before the
        // first layout do nothing.
        bottomBar = (AHBottomNavigation) coordinatorLayout.getRootView().findViewById(R.id.bottomBar);
        return super.onLayoutChild(coordinatorLayout, child, layoutDirection);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (bottomBar != null) {
            updateOffset(dependency);
        }

        return super.onDependentViewChanged(parent, child, dependency);
    }

    private void updateOffset(View dependency) {
        // Example: the app bar moves from Y 0 to -30, so delta is 30 and the offset grows by 30.
        // lastChildY is updated even if setOffset returns early.
        float childY = dependency.getY();
        float delta = Math.abs(lastChildY - childY);
        if (delta > 0) {
            setOffset(lastChildY < childY ? offset - delta : offset + delta);
            lastChildY = childY;
        }
    }

    private void setOffset(float offset) {
        // A baseY of 0 means not yet captured, so a bar that really sits at Y 0 is never moved.
        if (baseY == 0) {
            baseY =  bottomBar.getY();
            if (baseY == 0) return; // init failed
        }

        // Example: with a 56px bar, a requested offset of 70 becomes 56 and -5 becomes 0.
        if (offset > bottomBar.getHeight()) {
            offset = bottomBar.getHeight();
        } else if (offset < 0) {
            offset = 0;
        }

        this.offset = offset;
        bottomBar.setY(baseY + offset);
    }
}
