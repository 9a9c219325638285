/*
 * Adds a fixed right-hand gap after each RecyclerView item except the last. The gap is converted
 * from dp to pixels once, when the decoration is built.
 */
package store.panda.client.presentation.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RightSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public RightSpacingItemDecoration(int spacingInDp) {
        spacing = UiUtils.dpToPx(spacingInDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Leaving out the last adapter position means no trailing gap follows the final item.
        if (parent.getChildAdapterPosition(view) != (parent.getAdapter().getItemCount() - 1)) {
            outRect.right = spacing;
        }
    }

}
