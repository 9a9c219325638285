/*
 * Horizontal list layout that scales each visible child by how close its centre is to the middle
 * of the list, after each layout pass and each scroll. A child whose centre lies within 0.4 of its
 * own width from the middle is scaled between 1.0 and about 0.6 and reports a scale to the
 * listener; any other child is set to 0.6. If that child stays put, a callback 500 ms later tells
 * the listener which child was released and gives its final scale.
 */
package store.panda.client.presentation.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class InsertionImageLayoutManager extends LinearLayoutManager {

    private View centerView;
    /**
     * True from scheduling until the delayed callback runs; while it is true, the listener is
     * given the floor scale 0.3 instead of the measured one.
     */
    private boolean centerPending;
    private Runnable scrollRunnable;
    private CenterChildListener listener;

    public InsertionImageLayoutManager(Context context) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        updateChildScales();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrolls only while the orientation is horizontal (0). Otherwise it reports 0 pixels consumed.
        if (getOrientation() == 0) {
            final int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
            updateChildScales();
            return scrolled;
        }
        return 0;
    }

    private void updateChildScales() {
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            final ItemPosition itemPosition = ItemPosition.measure(this, child);
            final float scaleValue;
            if (itemPosition.isOutside) {
                scaleValue = 0.6f;
            } else {
                scaleValue = 1.0f - itemPosition.distance * 0.39999998f;
                if (listener != null) {
                    listener.onScaleChanged(centerPending ? 0.3f : computeScale(itemPosition));
                    // A new child entering the centre window, or further movement while a callback
                    // is pending, restarts the delay, so a steady layout does not keep rescheduling.
                    if (centerView == null || centerView != child || centerPending) {
                        scheduleCenterView(child);
                    }
                }
            }
            child.setScaleX(scaleValue);
            child.setScaleY(scaleValue);
        }
    }

    private void scheduleCenterView(final View view) {
        // The delay is posted on the child's parent, and the previous runnable is removed there
        // first, so only the latest scheduled child gets the callback.
        final View itemView = (View) view.getParent();
        centerView = view;
        if (scrollRunnable != null) {
            itemView.removeCallbacks(scrollRunnable);
        }
        scrollRunnable = () -> performCenter(view);
        centerPending = true;
        itemView.postDelayed(scrollRunnable, 500);
    }

    private void performCenter(final View view) {
        listener.onChildReleased(centerView);
        centerPending = false;
        final ItemPosition pos = ItemPosition.measure(this, view);
        listener.onScaleChanged(computeScale(pos));
    }

    /**
     * Maps distance to the listener scale with a floor of 0.3; for example, distance 0.25 gives
     * 0.75 and distance 0.9 gives 0.3.
     */
    private float computeScale(ItemPosition itemPosition) {
        float result = 1.0f - itemPosition.distance;
        return result > 0.3f ? result : 0.3f;
    }

    public void setListener(CenterChildListener listener) {
        this.listener = listener;
    }

    public interface CenterChildListener {
        void onScaleChanged(float scale);

        void onChildReleased(View centerView);
    }

    private static class ItemPosition {

        final float distance;
        final boolean isOutside;

        ItemPosition(float distance, boolean isOutside) {
            this.distance = distance;
            this.isOutside = isOutside;
        }

        /**
         * Worked example: a list width of 1000 gives a middle of 500, and a child 200 wide has a
         * window half-width of 80. With its centre at 540 it is inside, at distance 40/80 = 0.5,
         * so the child is scaled to about 0.8 and the listener gets 0.5.
         */
        static ItemPosition measure(LinearLayoutManager manager, View view) {
            final float x = manager.getWidth() / 2F;
            final float w = view.getWidth();
            final float cx = view.getX() + w / 2;
            final float w2 = w - 0.6f * w;
            final boolean isLeftOutside = cx <= x && cx > (x - w2);
            final boolean isRightOutside = cx >= x && cx < (x + w2);
            final float scale = Math.abs(x - cx) / w2;
            return new ItemPosition(scale, !isLeftOutside && !isRightOutside);
        }

    }
}
