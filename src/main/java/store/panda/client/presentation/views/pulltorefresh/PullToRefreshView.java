/*
 * Hosts a Lottie animation above a ChildToRefreshView and turns that view's pull callbacks into
 * animation frames and a refresh request. Pull progress from 0 to 100 maps to frames 0..55, and
 * loading plays up to frame 75. The end of that loading segment collapses the child, and the end
 * of the collapse calls the OnRefreshListener. Views are bound on attach, and detaching unhooks
 * the listeners through reset.
 */
package store.panda.client.presentation.views.pulltorefresh;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import store.panda.client.R;

public class PullToRefreshView extends FrameLayout {

    @BindView(R.id.animationView)
    LottieAnimationView animationView;

    @BindView(R.id.childToRefreshView)
    ChildToRefreshView childToRefreshView;
    private OnRefreshListener refreshListener;
    /**
     * Armed only during the loading segment; the end of that segment triggers completeRefresh.
     */
    private RefreshAnimatorListener resetListener = new RefreshAnimatorListener();
    private StateChangeListener stateListener = new StateChangeListener();
    /**
     * Last reported pull percentage, used both to pick frames and to choose between expanding and
     * collapsing.
     */
    private float pullDistance;
    /**
     * Kept as one instance so removeCallbacks can cancel it. When it runs, a pull that reported no
     * progress for one second is treated as released.
     */
    private Runnable resetRunnable = () -> triggerRelease();

    public PullToRefreshView(final Context context) {
        this(context, null);
    }

    public PullToRefreshView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    private void triggerRelease() {
        stateListener.onRelease();
    }

    @Override
    protected void onDetachedFromWindow() {
        reset();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binding happens here, so the bound fields are null before the first attach; reset and
        // stopLoadingAnimation check for that.
        ButterKnife.bind(this);
        childToRefreshView.setOnStateChangeListener(stateListener);

        // Hidden until the first progress report. Looping is off so that each played range ends
        // and fires onAnimationEnd.
        animationView.setVisibility(INVISIBLE);
        animationView.setAnimation("panda.json");
        animationView.loop(false);
    }

    /**
     * After this call, the child no longer reports to this view until it is attached again.
     */
    public void reset() {
        removeCallbacks(resetRunnable);
        if (childToRefreshView != null) {
            childToRefreshView.clearOnStateChangeListener();
        }
        stopLoadingAnimation();
    }

    public void setOnRefreshListener(final OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    private void stopLoadingAnimation() {
        resetListener.setRefreshPending(false);
        if (animationView != null) {
            animationView.removeAnimatorListener(resetListener);
        }
    }

    public interface OnRefreshListener {
        void onRefreshRequested();
    }

    private class StateChangeListener implements ChildToRefreshView.OnStateChangeListener {

        private int lastFrame;

        @Override
        public void onProgressChanged(final int percent) {
            removeCallbacks(resetRunnable);
            ensureVisible();
            // Frames 0..55 cover the pull, e.g. going from 40 to 60 percent plays frames 22 to 33.
            // The animation only moves forward, so a shrinking percentage plays nothing.
            final int previousFrame = (int)(pullDistance * 55 / 100);
            final int frame = (int)(percent * 55F / 100F);
            if (percent != pullDistance && previousFrame < frame) {
                playFrames(previousFrame, frame);
            }
            pullDistance = percent;
            // Each report while the pull is still pending restarts the one-second release timeout.
            if (childToRefreshView.isPending()) {
                postDelayed(resetRunnable, 1000);
            }
        }

        @Override
        public void onRelease() {
            removeCallbacks(resetRunnable);
            // At 98 percent or more the child only settles and the loading frames 55..75 play.
            // From 50 percent the child expands first, and loading starts in onStartLoading. Below
            // 50 percent the child collapses without a refresh.
            if (pullDistance >= 98) {
                childToRefreshView.settleExpanded();
                playFrames(55, 75);
                resetListener.setRefreshPending(true);
                animationView.addAnimatorListener(resetListener);
            } else if (pullDistance >= 50) {
                childToRefreshView.animateExpand();
            } else {
                childToRefreshView.finishRefresh();
            }
        }

        @Override
        public void onStartLoading() {
            removeCallbacks(resetRunnable);
            playFrames((int)(pullDistance * 55 / 100), 75);
            resetListener.setRefreshPending(true);
            animationView.addAnimatorListener(resetListener);
        }

        @Override
        public void onRefresh() {
            removeCallbacks(resetRunnable);
            // The next pull starts its frames from the beginning.
            lastFrame = 0;
            // setOnRefreshListener must have been called before a refresh reaches this point.
            refreshListener.onRefreshRequested();
        }

        @Override
        public void onReset() {
            removeCallbacks(resetRunnable);
            // Same choice as in onRelease, but without the 98 percent shortcut.
            if (pullDistance >= 50) {
                childToRefreshView.animateExpand();
            } else {
                childToRefreshView.finishRefresh();
            }
        }

        private void playFrames(final int start, final int end) {
            // Frames already played are not replayed because the start is raised to the end of the
            // last range, e.g. lastFrame 33 and start 22 give 33..75; min and max keep the range
            // ordered.
            int s = start < lastFrame ? lastFrame : start;
            lastFrame = end;
            animationView.setMinFrame(Math.min(s, end));
            animationView.setMaxFrame(Math.max(s, end));
            animationView.playAnimation();
        }

        private void ensureVisible() {
            if (animationView.getVisibility() != VISIBLE) {
                animationView.setVisibility(VISIBLE);
            }
        }
    }

    private class RefreshAnimatorListener implements Animator.AnimatorListener {

        private boolean refreshPending;

        @Override
        public void onAnimationStart(final Animator animation) {

        }

        /**
         * Disarms and removes itself before collapsing, so one loading segment leads to only one
         * completeRefresh.
         */
        @Override
        public void onAnimationEnd(final Animator animation) {
            if (refreshPending) {
                stopLoadingAnimation();
                childToRefreshView.completeRefresh();
            }
        }

        @Override
        public void onAnimationCancel(final Animator animation) {

        }

        void setRefreshPending(final boolean refreshPending) {
            this.refreshPending = refreshPending;
        }

        @Override
        public void onAnimationRepeat(final Animator animation) {

        }
    }
}
