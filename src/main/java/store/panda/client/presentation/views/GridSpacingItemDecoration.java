/*
 * Computes per-item insets so a grid of spanCount columns has equal gaps, splitting each gap
 * between neighbouring items in a row according to column index. With includeEdge, the outer left
 * and right edges get a full spacing and every item gets bottom spacing; the first row also gets
 * top spacing if includeTop is set. Without includeEdge, the outer edges stay flush and only rows
 * after the first get a top gap.
 */
package store.panda.client.presentation.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    private boolean includeTop;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, boolean includeTop) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.includeTop = includeTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // This assumes every item takes exactly one span, so the column is the position modulo
        // spanCount.
        int column = position % spanCount; // item column

        if(includeEdge) {
            // Example with spanCount 3 and spacing 30: column 0 gets 30 left and 10 right, column
            // 1 gets 20 and 20, column 2 gets 10 and 30, so every gap adds up to 30. Integer
            // division truncates, so a spacing not divisible by spanCount can be off by a pixel.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if(includeTop && position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // With spanCount 3 and spacing 30, the columns get left/right insets of 0/20, 10/10
            // and 20/0, so the outer edges are flush and each inner gap adds up to 30.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            if(position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
