/*
 * Adds space below each chat row: a tag of 1 on the item view gets the small gap, and any other
 * tag, or no tag, gets the big gap. Both dimensions are read once from resources on the first call
 * and then reused.
 */
package store.panda.client.presentation.screens.chat.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import store.panda.client.R;
import store.panda.client.presentation.util.UiUtils;

public class MessageSpaceDecoration extends RecyclerView.ItemDecoration {

    /**
     * -1 marks a dimension that has not been loaded yet; getItemOffsets fills both values
     * together.
     */
    private int smallSpace = -1;
    private int bigSpace = -1;

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (smallSpace == -1 || bigSpace == -1) {
            smallSpace = (int) view.getContext().getResources().getDimension(R.dimen.chat_space_small);
            bigSpace = (int) view.getContext().getResources().getDimension(R.dimen.chat_space_big);
        }
        // The tag is cast to Integer, so a tag of any other type would throw here.
        if (view != null && view.getTag() != null && (Integer) view.getTag() == 1) {
            // Only the bottom offset is set, so the gap falls between a row and the row below it.
            outRect.set(0, 0, 0, UiUtils.dpToPx(smallSpace));
        } else {
            outRect.set(0, 0, 0, UiUtils.dpToPx(bigSpace));
        }
    }
}
