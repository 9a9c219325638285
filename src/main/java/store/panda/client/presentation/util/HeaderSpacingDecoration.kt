/*
 * Adds a fixed top gap above a list item of view type 2 only when the item just before it has view
 * type 3.
 */
package store.panda.client.presentation.util

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

class HeaderSpacingDecoration constructor(private val topOffset: Int): RecyclerView.ItemDecoration() {


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        // A negative position means the view has no adapter position. The position must be above
        // 1, so for types [3, 2] the item at position 1 gets no gap.
        if(position < 0 || adapter == null || adapter.getItemViewType(position) != 2 || position <= 1 || adapter.getItemViewType(position - 1) != 3) return

        outRect.top = topOffset
    }
}
