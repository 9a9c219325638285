/*
 * RecyclerView decoration that adds top spacing to an item of view type 2 when the item before it
 * has view type 3. Every other item gets no offset.
 */
package store.panda.client.presentation.util

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

class SectionSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holderPosition: Int = parent.getChildAdapterPosition(view)
        val adapter: RecyclerView.Adapter<*>? = parent.getAdapter()
        if (holderPosition >= 0 && adapter != null) {
            // The position check excludes positions 0 and 1, so an item at position 1 never gets
            // spacing, even after a type 3 item.
            if ((adapter.getItemViewType(holderPosition) == 2) &&
                    holderPosition > 1 &&
                    (adapter.getItemViewType(holderPosition - 1) == 3)
            ) {
                outRect.top = spacing
            }
        }
    }
}
