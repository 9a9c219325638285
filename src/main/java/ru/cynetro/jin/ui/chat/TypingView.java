/*
 * Draws three circles from the view_typing layout and animates them as a typing indicator.
 * startAnimation drives a ValueAnimator from 1.0 to 2.2 every 600 ms, repeating without end. Each
 * update passes through scaleCircles, which scales each circle only within its own window of that
 * range. stopAnimation cancels the animator, and it also runs on detach.
 */
package ru.cynetro.jin.ui.chat;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import store.panda.client.R;

public class TypingView extends LinearLayout {

    View firstCircle;
    View secondCircle;
    View thirdCircle;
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

    /**
     * SRC_ATOP keeps each background shape's alpha and replaces its color.
     */
    public void setCircleColor(int color) {
        firstCircle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        secondCircle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        thirdCircle.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Stopping here keeps the endlessly repeating animator from running on after the view leaves
     * the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_typing, this);
        firstCircle = findViewById(R.id.circle1);
        secondCircle = findViewById(R.id.circle2);
        thirdCircle = findViewById(R.id.circle3);
    }

    public void startAnimation() {
        // Cancelling any running animator first means repeated calls, as when a chat row is
        // rebound, leave one animator feeding updates.
        stopAnimation();
        animator = ValueAnimator.ofFloat(1.0f, 2.2f);
        animator.setDuration(600L);
        animator.addUpdateListener(this::scaleCircles);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
    }

    // Grows and shrinks the three circles one after another
    private void scaleCircles(ValueAnimator animation) {
        // Each circle grows from 1.0 to 1.3 over one 0.3 window and shrinks back over the next:
        // the first in 1.0 to 1.6, the second 1.3 to 1.9, the third 1.6 to 2.2. Outside its
        // windows a circle keeps its last scale, near 1.0. Example: at 1.45 the first is
        // 2.6-1.45=1.15 and the second 1.45-0.3=1.15.
        float value = (Float) animation.getAnimatedValue();
        if (value < 1.3) {
            firstCircle.setScaleX(value);
            firstCircle.setScaleY(value);
        } else if (value >= 1.3 && value < 1.6) {
            float scale = 1.3f - value + 1.3f;
            firstCircle.setScaleX(scale);
            firstCircle.setScaleY(scale);
        }
        if (value >= 1.3 && value < 1.6) {
            float scale = value - 0.3f;
            secondCircle.setScaleX(scale);
            secondCircle.setScaleY(scale);
        } else if (value >= 1.6 && value < 1.9) {
            float scale = 1.6f - value + 1.3f;
            secondCircle.setScaleX(scale);
            secondCircle.setScaleY(scale);
        }
        if (value >= 1.6 && value < 1.9) {
            float scale = value - 0.6f;
            thirdCircle.setScaleX(scale);
            thirdCircle.setScaleY(scale);
        } else if (value >= 1.9 && value < 2.2) {
            float scale = 1.9f - value + 1.3f;
            thirdCircle.setScaleX(scale);
            thirdCircle.setScaleY(scale);
        }
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();         //to stop the animation
            // Removing listeners too means the cancelled animator no longer calls scaleCircles;
            // startAnimation builds a new one.
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
        }
    }
}
