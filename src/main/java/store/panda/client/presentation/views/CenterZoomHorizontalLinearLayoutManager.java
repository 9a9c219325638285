package store.panda.client.presentation.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CenterZoomHorizontalLinearLayoutManager extends LinearLayoutManager {

    /**
     * The maximum amount by which the child view is scaled down.
     */
    private final float minScale = 0.25f;

    /**
     * The distance to the left & right of the center of alignment as a fraction
     * of half the width over which the scaling operation is running.
     */
    private final float distanceRatio = .9f;

    public CenterZoomHorizontalLinearLayoutManager(Context context, boolean isRtl) {
        super(context, LinearLayoutManager.HORIZONTAL, isRtl);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrolling and rescaling happen only while the orientation is horizontal (0). Otherwise
        // the scroll is blocked and reports 0 px consumed.
        if (getOrientation() == 0) {
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
            scaleChildren();
            return scrolled;
        } else {
            return 0;
        }
    }

    /**
     * Scale the child views based on a fraction of the distance from the center.
     */
    private void scaleChildren() {
        // Get central point
        final float middle = getWidth() * 0.5f;
        // Example: width 1000 gives middle 500 and scaleUpDistance 450. A child centered 225 px
        // off middle scales to 1 - 0.25*225/450 = 0.875.
        final float scaleUpDistance = middle * distanceRatio;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Find middle point of child view
            float childMiddle = getDecoratedLeft(child) + getLeftDecorationWidth(child) + child.getWidth() / 2f;
            float distanceFromMiddle = Math.abs(middle - childMiddle);

            // Clamping keeps the scale at no less than 1 - minScale = 0.75 for children 450 px or
            // farther away.
            distanceFromMiddle = Math.min(scaleUpDistance, distanceFromMiddle);
            distanceFromMiddle = distanceFromMiddle - 0;
            float scaleStep = minScale / (scaleUpDistance - 0);
            float scale = 1 + (-1 * scaleStep * distanceFromMiddle);

            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
