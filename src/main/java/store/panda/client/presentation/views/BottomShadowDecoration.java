/*
 * Draws a shadow drawable directly under the last attached child of a vertical RecyclerView list.
 * The drawable is loaded once in the constructor. getItemOffsets adds no space beyond what the
 * base class gives and only rejects a horizontal LinearLayoutManager when it is asked about the
 * last adapter item. onDraw places the shadow just below the last child's bottom margin, as tall
 * as the drawable's intrinsic height and as wide as the parent between its paddings.
 */
package store.panda.client.presentation.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import store.panda.client.R;

public class BottomShadowDecoration extends RecyclerView.ItemDecoration {

    /**
     * May be null if the resource cannot be resolved, in which case onDraw draws nothing.
     */
    private Drawable shadow;

    public BottomShadowDecoration(Context context) {
        shadow = AppCompatResources.getDrawable(context, R.drawable.view_shadow);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int totalItemCount = state.getItemCount();
        int position = parent.getChildAdapterPosition(view); // item position

        // Only the last adapter item reaches the orientation check; with 10 items, only position 9
        // continues past here.
        if(position != totalItemCount - 1) return;

        // The cast requires a LinearLayoutManager or a subclass; any other manager fails here with
        // a ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int orientation = layoutManager.getOrientation();
        if(orientation == LinearLayoutManager.HORIZONTAL) {
            throw new IllegalStateException("Horizontal layoutManager is not supported");
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        if(shadow == null) return;

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // This is the last attached view by child index. With no children the index is -1,
        // getChildAt returns null and the check below exits.
        View view = parent.getChildAt(parent.getChildCount() - 1);

        if(view == null || view.getLayoutParams() == null) return;

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

        // Example: a child bottom of 400 px, a bottom margin of 8 and a 12 px shadow give a shadow
        // from 408 to 420.
        int top = view.getBottom() + layoutParams.bottomMargin;
        int bottom = top + shadow.getIntrinsicHeight();

        shadow.setBounds(left, top, right, bottom);
        shadow.draw(c);
    }
}
