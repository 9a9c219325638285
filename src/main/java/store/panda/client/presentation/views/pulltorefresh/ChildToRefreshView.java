/*
 * Wraps a scrolling list in a view group that turns overscroll at the top of the list into a
 * downward pull of itself, and drives a pull-to-refresh cycle through a small state machine.
 * Vertical nested scrolls from the inner list arrive in onNestedPreScroll and onNestedScroll,
 * which first forward them to this view's own nested-scrolling parent. When downward scroll is
 * left over, the view moves into PENDING and shifts itself down through translationY. Touch
 * interception then reports a finger release or upward movement to an OnStateChangeListener, which
 * answers by calling animateExpand, settleExpanded, finishRefresh or completeRefresh. Every offset
 * change goes through moveTranslation, and the collapse listener returns the state to
 * EXTERNAL_SCROLL.
 */
package store.panda.client.presentation.views.pulltorefresh;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import store.panda.client.R;
import store.panda.client.presentation.views.EmptyRecyclerView;

public class ChildToRefreshView extends ViewGroup implements NestedScrollingChild, NestedScrollingParent {

    /**
     * Largest offset in pixels; moveTranslation keeps the translation below it, and progress
     * percentages are measured against it.
     */
    private final int refreshAreaHeight;
    private final NestedScrollingChildHelper nestedChildHelper;
    private final NestedScrollingParentHelper nestedScrollHelper;
    /**
     * EXTERNAL_SCROLL is the idle state, in which pre-scrolls pass straight to the parent; the
     * other states mark a pull or one of its animations.
     */
    private State state = State.EXTERNAL_SCROLL;
    /**
     * Captured from the first nested-scroll target that is an EmptyRecyclerView; until such a
     * target pre-scrolls, it stays null and locking does nothing.
     */
    private EmptyRecyclerView recyclerView;
    /**
     * Raw screen Y of the last passed-through event, used to detect the finger moving up during a
     * pending pull.
     */
    private float lastTouchY;
    private OnStateChangeListener listener;

    public ChildToRefreshView(final Context context) {
        this(context, null);
    }

    public ChildToRefreshView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.nestedScrollHelper = new NestedScrollingParentHelper(this);
        this.nestedChildHelper = new NestedScrollingChildHelper(this);

        setWillNotDraw(false);
        setChildrenDrawingOrderEnabled(true);
        // The state field is already EXTERNAL_SCROLL here, so this override passes true through to
        // the child helper.
        setNestedScrollingEnabled(true);
        refreshAreaHeight = (int)getResources().getDimension(R.dimen.pull_to_refresh_area);
        // Starts at zero offset; no progress is reported yet because no listener is set.
        resetOffset();
    }

    public void setOnStateChangeListener(final OnStateChangeListener listener) {
        this.listener = listener;
    }

    public void clearOnStateChangeListener() {
        this.listener = null;
    }

    /**
     * Animates from the current offset t towards refreshAreaHeight - t/8 and reports progress on
     * every frame; e.g. with a 200 px area and t = 120, the animator runs 0..65 (200 - 15 - 120),
     * so the view ends at 185 px. When the animation ends, the state becomes EXPANDED and
     * onStartLoading fires.
     */
    public void animateExpand() {
        this.state = State.ON_EXPAND;
        final ValueAnimator animator = ValueAnimator.ofInt(0, refreshAreaHeight - getTranslationYRounded() / 8 - getTranslationYRounded());
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new OffsetUpdateListener(true, true));
        animator.addListener(new ExpandAnimatorListener());
        animator.start();
    }

    /**
     * Moves the view back up by one eighth of its offset and reports no progress, e.g. 196 px
     * moves up 24 px to 172. The state becomes EXPANDED at once, so move events are intercepted
     * while it settles.
     */
    public void settleExpanded() {
        this.state = State.EXPANDED;
        final ValueAnimator animator = ValueAnimator.ofInt(0, getTranslationYRounded() / 8);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new OffsetUpdateListener());
        animator.start();
    }

    /**
     * Unlocks the list before collapsing, and no refresh callback follows.
     */
    public void finishRefresh() {
        setRecyclerLocked(false);
        animateCollapse(false);
    }

    /**
     * Unlocking the list and calling onRefresh both happen only when the collapse ends and a
     * listener is set.
     */
    public void completeRefresh() {
        animateCollapse(true);
    }

    public boolean isPending() {
        return state == State.PENDING;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        resetOffset();
    }

    /**
     * Lays every child over the same padded area, so the children overlap, and this view's
     * translation moves them all together.
     */
    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); ++i) {
            final View child = getChildAt(i);
            final int childLeft = getPaddingLeft();
            final int childTop = getPaddingTop();
            child.layout(childLeft, childTop, width - getPaddingLeft() - getPaddingRight() + childLeft, height - getPaddingTop() - getPaddingBottom() + childTop);
        }
    }

    /**
     * Forces every child to exactly the padded size of this view, whatever the child's own layout
     * parameters.
     */
    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); ++i) {
            final View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean onStartNestedScroll(final View child, final View target, final int nestedScrollAxes) {
        // Bit 2 is the vertical scroll axis, so only vertical nested scrolls are accepted, and
        // none while the view is disabled.
        return isEnabled() && (nestedScrollAxes & 2) != 0;
    }

    @Override
    public void onNestedScrollAccepted(final View child, final View target, final int axes) {
        nestedScrollHelper.onNestedScrollAccepted(child, target, axes);
        // Passes only the vertical axis on, so that scroll can be forwarded in turn to this view's
        // own nested-scrolling parent.
        startNestedScroll(axes & 2);
    }

    @Override
    public int getNestedScrollAxes() {
        return nestedScrollHelper.getNestedScrollAxes();
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // While the view is expanded or animating, move events are taken away from the children so
        // the list cannot scroll underneath.
        if ((state == State.EXPANDED || state == State.ON_COLLAPSE || state == State.ON_EXPAND) && ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        // During a pending pull, a finger moving up ends the pull and the listener decides whether
        // to expand or collapse. lastTouchY is cleared so the next event is compared against 0.
        if (state == State.PENDING && ev.getRawY() < lastTouchY) {
            if (listener != null) {
                listener.onReset();
            }
            lastTouchY = 0;
            return true;
        }
        // Not reached by the early returns above, so the stored value is always the last event
        // that was passed through.
        lastTouchY = ev.getRawY();
        // Lifting or cancelling any pointer during a pending pull counts as a release; all other
        // actions and states fall through to the default interception.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_2_DOWN:
            case MotionEvent.ACTION_POINTER_2_UP:
            case MotionEvent.ACTION_POINTER_3_DOWN:
            case MotionEvent.ACTION_POINTER_3_UP:
                if (state == State.PENDING) {
                    if (listener != null) {
                        listener.onRelease();
                    }
                    return true;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onNestedScroll(final View target, final int dxConsumed, final int dyConsumed, final int dxUnconsumed, final int dyUnconsumed) {
        // The parent gets first share of the leftover scroll; offsets receives how far that moved
        // this view in the window, and that amount is added into dy.
        final int[] offsets = new int[2];
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsets);
        final int dy = dyUnconsumed + offsets[1];
        // Negative leftover dy means the list is at its top and is still being pulled down, e.g.
        // 30 px unconsumed adds 30 px of offset. An EXPANDED view ignores further pulling.
        if (state != State.EXPANDED && dy < 0) {
            state = State.PENDING;
            setTargetOffsetTopAndBottom(Math.abs(dy));
        }
    }

    @Override
    public void onNestedPreScroll(final View target, final int dx, final int dy, final int[] consumed) {
        // Downward scrolls, and any scroll while idle, go to the parent untouched.
        if (dy < 0 || state == State.EXTERNAL_SCROLL) {
            dispatchNestedPreScroll(dx, dy, consumed, null);
            return;
        }

        // During a pull or animation, upward scroll is fully consumed so the list does not move.
        // The pull offset does not shrink here; upward finger movement is handled in
        // onInterceptTouchEvent instead.
        consumed[1] = dy;
        if (recyclerView == null && target instanceof EmptyRecyclerView) {
            recyclerView = (EmptyRecyclerView)target;
        }
        setRecyclerLocked(true);
    }

    @Override
    public void onStopNestedScroll(final View child) {
        stopNestedScroll();
    }

    /**
     * Outside the idle state, nested scrolling is switched off instead of being set to the
     * requested value.
     */
    @Override
    public void setNestedScrollingEnabled(final boolean enabled) {
        if (state == State.EXTERNAL_SCROLL) {
            nestedChildHelper.setNestedScrollingEnabled(enabled);
        } else {
            nestedChildHelper.setNestedScrollingEnabled(false);
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(final int axes) {
        return nestedChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(final int dxConsumed, final int dyConsumed, final int dxUnconsumed, final int dyUnconsumed, final int[] offsetInWindow) {
        return nestedChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(final int dx, final int dy, final int[] consumed, final int[] offsetInWindow) {
        return nestedChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    /**
     * Flings are neither consumed nor blocked here; the decision is left to this view's parent.
     */
    @Override
    public boolean onNestedPreFling(final View target, final float velocityX, final float velocityY) {
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(final View target, final float velocityX, final float velocityY, final boolean consumed) {
        return dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedFling(final float velocityX, final float velocityY, final boolean consumed) {
        return nestedChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(final float velocityX, final float velocityY) {
        return nestedChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    private void setRecyclerLocked(final boolean locked) {
        if (recyclerView != null) {
            recyclerView.setLocked(locked);
        }
    }

    /**
     * Returns without changing state or calling listeners when there is no offset, so
     * completeRefresh at zero offset never leads to onRefresh.
     */
    private void animateCollapse(final boolean completeRefresh) {
        if (getTranslationY() == 0) {
            // Nothing to do
            return;
        }
        state = State.ON_COLLAPSE;
        // Moves the whole rounded offset back up to zero without progress callbacks.
        final ValueAnimator animator = ValueAnimator.ofInt(0, getTranslationYRounded());
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new OffsetUpdateListener());
        animator.addListener(new CollapseAnimatorListener(completeRefresh));
        animator.start();
    }

    private void resetOffset() {
        // Moves by minus the current offset, reaching zero through the same range check as any
        // other move.
        setTargetOffsetTopAndBottom(-getTranslationY());
        resetState();
    }

    private void resetState() {
        state = State.EXTERNAL_SCROLL;
    }

    private void setTargetOffsetTopAndBottom(final float offset) {
        moveTranslation(offset, true);
    }

    private int getTranslationYRounded() {
        return Math.round(getTranslationY());
    }

    /**
     * Adds dy only if the result stays in [0, refreshAreaHeight); otherwise the step is dropped,
     * not clamped. Progress is the offset as a rounded percentage of the area, e.g. 150 px of 200
     * gives 75, so it never exceeds 100.
     */
    private void moveTranslation(final float dy, final boolean notifyProgress) {
        final float result = getTranslationY() + dy;
        if (result >= 0 && result < refreshAreaHeight) {
            setTranslationY(result);
            if (notifyProgress && listener != null) {
                listener.onProgressChanged(Math.round(getTranslationY() * 100 / refreshAreaHeight));
            }
        }
    }

    /**
     * Progress comes from pulls and expansion; onRelease and onReset come from a finger lift or
     * upward move during a pull; onStartLoading follows animateExpand; onRefresh follows
     * completeRefresh's collapse.
     */
    public interface OnStateChangeListener {
        void onProgressChanged(int percent);
        void onRelease();
        void onStartLoading();
        void onRefresh();
        void onReset();
    }

    /**
     * Turns an animator's absolute values into steps by remembering the last value, so each
     * instance must serve one animator that starts at 0. Without arguments, it moves the offset up
     * and reports no progress.
     */
    private class OffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private final boolean expanding;
        private final boolean notifyProgress;
        private int lastValue;

        public OffsetUpdateListener() {
            expanding = false;
            notifyProgress = false;
        }

        public OffsetUpdateListener(final boolean expanding, final boolean notifyProgress) {
            this.expanding = expanding;
            this.notifyProgress = notifyProgress;
        }

        @Override
        public void onAnimationUpdate(final ValueAnimator animation) {
            final int value = (Integer) animation.getAnimatedValue();
            final int sign = expanding ? 1 : -1;
            moveTranslation(sign * (value - lastValue), notifyProgress);
            lastValue = value;
        }
    }

    private class ExpandAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(final Animator animation) {

        }

        /**
         * Marks the expansion as finished and hands over through onStartLoading.
         */
        @Override
        public void onAnimationEnd(final Animator animation) {
            state = State.EXPANDED;
            if (listener != null) {
                listener.onStartLoading();
            }
        }

        @Override
        public void onAnimationCancel(final Animator animation) {

        }

        @Override
        public void onAnimationRepeat(final Animator animation) {

        }
    }

    /**
     * Idle, being pulled, held open, and the two animation phases.
     */
    private enum State {
        EXTERNAL_SCROLL,
        PENDING,
        EXPANDED,
        ON_COLLAPSE,
        ON_EXPAND
    }

    private class CollapseAnimatorListener implements Animator.AnimatorListener {

        private final boolean refreshRequested;

        public CollapseAnimatorListener(final boolean refreshRequested) {
            this.refreshRequested = refreshRequested;
        }

        @Override
        public void onAnimationStart(final Animator animation) {

        }

        /**
         * The state returns to idle before onRefresh runs, so that callback sees a view that can
         * be pulled again.
         */
        @Override
        public void onAnimationEnd(final Animator animation) {
            resetState();
            if (refreshRequested && listener != null) {
                setRecyclerLocked(false);
                listener.onRefresh();
            }
        }

        /**
         * A cancelled collapse still returns to idle but never leads to a refresh.
         */
        @Override
        public void onAnimationCancel(final Animator animation) {
            resetState();
        }

        @Override
        public void onAnimationRepeat(final Animator animation) {

        }
    }
}
