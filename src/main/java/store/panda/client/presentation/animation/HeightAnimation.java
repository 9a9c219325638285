/*
 * Animates a view's layout height: on each frame applyTransformation writes a computed height into
 * the view's layout params and requests a layout, eased by the accelerate-decelerate interpolator
 * set in the constructor. The view must already have layout params, because they are read without
 * a check.
 */
package store.panda.client.presentation.animation;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HeightAnimation extends Animation {
    private final int startValue;
    private final int endValue;
    private final boolean expanding;
    private final View view;

    public HeightAnimation(View view, int startValue, int endValue, boolean expanding) {
        this.view = view;
        this.startValue = startValue;
        this.expanding = expanding;
        this.endValue = endValue;
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Expanding goes from endValue to startValue, collapsing from startValue to zero
        int value = expanding
                ? (int) ((startValue - endValue) * interpolatedTime) + endValue
                : (int) (startValue * (1.0F - interpolatedTime));
        view.getLayoutParams().height = value;
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        // Returning true tells the framework that this animation changes the view's bounds.
        return true;
    }
}
