/*
 * Sets each grid cell's offsets from its span position, which it reads through the grid layout
 * manager's span lookup: half the spacing on the left and right, the full spacing above, and none
 * below.
 */
package store.panda.client.presentation.screens.achievements.adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private GridLayoutManager layoutManager;

    public GridSpacingItemDecoration(final int spanCount, final int spacing, final GridLayoutManager layoutManager) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.layoutManager = layoutManager;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        final int column = layoutManager.getSpanSizeLookup().getSpanIndex(position, spanCount) % spanCount;
        final int spanSize = layoutManager.getSpanSizeLookup().getSpanSize(position);

        // Splitting the spacing into halves gives neighbouring cells a full gap between them; with
        // spacing 16, each side gets 8, making 16 between two columns. An odd spacing loses one
        // pixel to integer division.
        outRect.right = spacing / 2;
        outRect.left = spacing / 2;
        outRect.top = spacing;
        outRect.bottom = 0;

        // a full-width item at the top (the header) gets no top spacing
        if (column == 0 && column + spanSize == spanCount && layoutManager.getSpanSizeLookup().getSpanIndex(position, spanCount) < spanCount) {
            outRect.top = 0;
        }
    }
}
