/*
 * Moves the bottom navigation bar in step with the app bar inside a CoordinatorLayout and keeps a
 * floating button clear of snackbars. On each layout pass it looks up the bar, the tab container
 * and the button from the root view. After that, each app bar move shifts the bar by the same
 * distance and resizes the container's bottom padding, and each snackbar change is handed to the
 * button. The bar offset and the last app bar Y persist between callbacks, so the first app bar
 * change is measured against a Y of 0.
 */
package store.panda.client.presentation.behaviour;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import store.panda.client.R;
import store.panda.client.presentation.views.PandaoFloatingButton;

public class BottomBehaviour extends CoordinatorLayout.Behavior<View> {

    private static final int DEFAULT_MARGIN = -1;
    private AHBottomNavigation ahBottomNavigation;
    private PandaoFloatingButton floatingActionButton;
    private AppBarLayout appBarLayout;
    private FrameLayout viewTabFragmentsContainer;
    /**
     * Y of the bottom bar before any offset, captured once from the first nonzero reading; 0 means
     * it has not been captured yet.
     */
    private float lazyStartPosition;
    /**
     * How far the bar is pushed down from its start, always clamped between 0 and the bar's
     * height.
     */
    private float currentOffset;
    /**
     * App bar Y seen at the previous change, used to turn each new Y into a distance moved.
     */
    private float currentAppBarY;
    private float lazyFloatingMarginBottom = DEFAULT_MARGIN;
    private float lazyFloatingMarginTop = DEFAULT_MARGIN;

    public BottomBehaviour() {
        super();
    }

    public BottomBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Views are found from the root view, not from the parent, so they can sit anywhere in the
        // window; the lookup repeats on every layout pass.
        View view = parent.getRootView();
        ahBottomNavigation = view.findViewById(R.id.bottomBar);
        viewTabFragmentsContainer = view.findViewById(R.id.viewTabFragmentsContainer);
        floatingActionButton = createFloatingButton(view);
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        //react to app bar and snackbar changes
        return dependency instanceof AppBarLayout
                || dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (dependency instanceof AppBarLayout) {
            appBarLayout = (AppBarLayout) dependency;
            // Before the first layout pass the bar is null, so app bar moves are ignored until
            // then, though the app bar reference is still kept.
            if (ahBottomNavigation != null) {
                onAppBarChanged(dependency);
            }
        } else if (dependency instanceof Snackbar.SnackbarLayout) {
            onSnackBarChanged(dependency);
        }
        return super.onDependentViewChanged(parent, child, dependency);
    }

    /**
     * Hook that subclasses override to pick another button id; a null result turns off the button
     * updates.
     */
    protected PandaoFloatingButton createFloatingButton(View view) {
        return view.findViewById(R.id.floatingButtonMainScreen);
    }

    private void onAppBarChanged(View dependency) {
        float newY = dependency.getY();
        float delta = Math.abs(currentAppBarY - newY);
        if (delta > 0) {
            // Example: the app bar moves from Y 0 to -40 while the offset is 0, so delta is 40,
            // and since newY is smaller the offset becomes 40, pushing the bar 40 px down.
            setBottomBarOffset(currentAppBarY < newY ? (currentOffset - delta) : (currentOffset + delta));
            currentAppBarY = newY;
        }
        if (floatingActionButton != null) {
            floatingActionButton.resetPosition();
        }
    }

    private void onSnackBarChanged(View dependency) {
        if (floatingActionButton != null) {
            floatingActionButton.setSnackbarLayout((Snackbar.SnackbarLayout) dependency);
            floatingActionButton.resetPosition();
        }
    }

    private void setBottomBarOffset(float offset) {
        //lazily init the start position, the bottom bar can initially be positioned at 0
        if (lazyStartPosition == 0) {
            lazyStartPosition = ahBottomNavigation.getY();
            if (lazyStartPosition == 0) {
                return;
            }
        }

        // Example: with a bar height of 56, an offset of 70 becomes 56 (bar fully hidden) and an
        // offset of -10 becomes 0.
        if (offset > ahBottomNavigation.getHeight()) {
            offset = ahBottomNavigation.getHeight();
        } else if (offset < 0) {
            offset = 0;
        }
        currentOffset = offset;
        ahBottomNavigation.setY(lazyStartPosition + offset);
        // The padding shrinks as the bar slides away; with height 56 and offset 20 the bottom
        // padding is 36.
        viewTabFragmentsContainer.setPadding(0, 0, 0, (int) (ahBottomNavigation.getHeight() - offset));
    }
}
