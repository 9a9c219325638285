/*
 * Reads the spacing once, in pixels, when built, and sets it as each item's bottom offset on every
 * layout; the other sides are left untouched.
 */
package store.panda.client.presentation.views;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import store.panda.client.R;

/**
 * Leaves R.dimen.item_spacing of space under every item of a vertical list.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public ItemSpacingDecoration(Context context) {
        // getDimensionPixelSize rounds the dimension to a whole pixel count.
        spacing = context.getResources().getDimensionPixelSize(R.dimen.item_spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spacing;
    }
}
