/*
 * A three-dot typing indicator that pulses each dot in turn while the view is attached to a
 * window. One repeating animator sweeps a value from 1 to 2.2 every 600 ms. animateDots splits
 * that range into three 0.3-wide windows, one per dot. Attaching to a window starts the animator
 * and detaching cancels it.
 */
package store.panda.client.presentation.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import store.panda.client.R;

public class TypingView extends LinearLayout {

    View dot1;
    View dot2;
    View dot3;
    ValueAnimator animator;

    public TypingView(Context context) {
        super(context);
        initViews();
    }

    public TypingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TypingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setCircleColor(int color) {
        // Tints each dot's background drawable, so every dot in view_typing must have a
        // background.
        dot1.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        dot2.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        dot3.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator before the base class detaches.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_typing, this);
        dot1 = findViewById(R.id.circle1);
        dot2 = findViewById(R.id.circle2);
        dot3 = findViewById(R.id.circle3);
    }

    public void startAnimation() {
        // Each call builds a new animator. The range 1 to 2.2 covers three windows of 0.6 each,
        // one per dot, offset by 0.3 from one dot to the next.
        animator = ValueAnimator.ofFloat(1f, 2.2f);
        animator.setDuration(600);
        animator.addUpdateListener(animation -> animateDots(animation));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
    }

    private void animateDots(final ValueAnimator animation) {
        // Dot 1 grows over [1, 1.3) and shrinks over [1.3, 1.6) as 2.6 − value, and dots 2 and 3
        // repeat the same curve shifted by 0.3 and 0.6. At value 1.45, dot 1 is at 1.15 and
        // shrinking while dot 2 is at 1.15 and growing. Outside its window a dot keeps its last
        // scale.
        float value = (float) animation.getAnimatedValue();
        // first dot, 1 -> 1.3 -> 1
        if (value < 1.3) {
            dot1.setScaleX(value);
            dot1.setScaleY(value);
        } else if (value >= 1.3 && value < 1.6) {
            dot1.setScaleX(2.6f - value);
            dot1.setScaleY(2.6f - value);
        }
        // second dot, 1 -> 1.3 -> 1
        if (value >= 1.3 && value < 1.6) {
            // Subtracting 0.3 makes dot 2 follow dot 1's curve: a value of 1.3 gives scale 1.0,
            // and 1.6 gives 1.3.
            dot2.setScaleX(value - 0.3f);
            dot2.setScaleY(value - 0.3f);
        } else if (value >= 1.6 && value < 1.9) {
            dot2.setScaleX(1.6f - value + 1.3f);
            dot2.setScaleY(1.6f - value + 1.3f);
        }
        // third dot, 1 -> 1.3 -> 1
        if (value >= 1.6 && value < 1.9) {
            dot3.setScaleX(value - 0.6f);
            dot3.setScaleY(value - 0.6f);
        } else if (value >= 1.9 && value < 2.2) {
            dot3.setScaleX(1.9f - value + 1.3f);
            dot3.setScaleY(1.9f - value + 1.3f);
        }
    }


    public void stopAnimation() {
        // Does nothing if no animation was ever started.
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
        }
    }
}
