/*
 * Adds three things to ViewPager: it can size its height to its tallest child, swiping can be
 * switched off, and a leftward swipe on the last page is reported to a listener. Both touch
 * interception and touch handling depend on pagingEnabled, but the swipe-out check runs whatever
 * its value. downX holds the x of the last down event seen on the last page and is reset to 0 when
 * the pager is on any other page.
 */
package store.panda.client.presentation.views.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WrapHeightViewPager extends ViewPager {

    protected WrapHeightViewPager.SwipeOutListener swipeOutListener;
    private boolean pagingEnabled;
    private double downX;

    public WrapHeightViewPager(Context context) {
        super(context);
        pagingEnabled = true;
    }

    public WrapHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagingEnabled = true;
    }

    public void setOnSwipeOutListener(WrapHeightViewPager.SwipeOutListener listener) {
        swipeOutListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        // With paging off, the pager never takes events away from its children.
        return false;
    }

    public void setPagingEnabled(boolean b) {
        pagingEnabled = b;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // Without an exact height, use the tallest child's unconstrained height.
        if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each child is measured with the pager's width spec and no height limit. For
                // example, children of 120 and 200 px give an exact height of 200.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                if (h > height) height = h;
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only on the last page does the code track the start of a swipe. With 5 items, that page
        // is index 4.
        if (getAdapter() != null && getCurrentItem() == getAdapter().getCount() - 1) {
            int action = event.getAction();
            float x = event.getX();
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    // Lifting the finger left of the down point counts as a swipe out. With no
                    // listener set, nothing happens.
                    if (x < downX) {
                        if (swipeOutListener != null) {
                            swipeOutListener.onSwipeOut();
                        }
                    } else {
                        downX = 0;
                    }
                    break;
                default:
                    break;
            }
        } else {
            downX = 0;
        }
        // The listener can fire even when paging is off, but the event is then reported as
        // unhandled and never reaches ViewPager, so the pager does not scroll.
        return pagingEnabled && super.onTouchEvent(event);
    }

    public interface SwipeOutListener {
        void onSwipeOut();
    }

}
