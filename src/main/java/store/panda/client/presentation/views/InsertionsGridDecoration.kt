/*
 * Sets grid gaps for ProductsAdapter lists laid out by a GridLayoutManager, with separate vertical
 * rules for view type 0 and for the other types. Outer span edges get the full horizontalSpacing,
 * inner span edges get half of it, and items spanning the whole row get no side offsets. Vertical
 * gaps depend on the view type of the neighbouring item, looked up through the adapter. With any
 * other adapter or layout manager, the offsets are left untouched.
 */
package store.panda.client.presentation.views

import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import store.panda.client.presentation.screens.products.adapter.ProductsAdapter as InsertionsAdapter

class InsertionsGridDecoration(
        private val horizontalSpacing: Int,
        private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Each of two adjacent cells adds half, so a shared edge totals the full spacing; odd values
     * lose a pixel, since 9 / 2 gives 4.
     */
    private val innerVerticalSpacing: Int = verticalSpacing / 2
    private val innerHorizontalSpacing: Int = horizontalSpacing / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        if (parent.adapter is InsertionsAdapter) {
            val viewHolder = parent.getChildViewHolder(view)
            val adapterPosition = viewHolder.adapterPosition
            // A holder without a bound position (-1) gets no offsets.
            if (adapterPosition < 0) return
            val adapter = parent.adapter as InsertionsAdapter
            val itemViewType = adapter.getItemViewType(adapterPosition)
            applyGridOffsets(adapter, outRect, parent.layoutManager, adapterPosition, itemViewType)
        }
    }

    private fun applyGridOffsets(adapter: InsertionsAdapter, outRect: Rect, layoutManager: RecyclerView.LayoutManager?, adapterPosition: Int, itemViewType: Int) {
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            val spanIndex = layoutManager.spanSizeLookup.getSpanIndex(adapterPosition, spanCount)
            val spanGroupIndex = layoutManager.spanSizeLookup.getSpanGroupIndex(adapterPosition, spanCount)
            val spanSize = layoutManager.spanSizeLookup.getSpanSize(adapterPosition)
            // Items of view type -2 get no offsets at all
            if (itemViewType == -2) return
            // Items whose span size equals the span count fill the row and keep zero left and
            // right offsets.
            if (spanSize != spanCount) {
                // Example with 2 spans and horizontalSpacing 16: span 0 gets left 16 and right 8,
                // and span 1 gets left 8 and right 16.
                outRect.left = if (spanIndex == 0) horizontalSpacing else innerHorizontalSpacing
                outRect.right = if (spanIndex == spanCount - 1) horizontalSpacing else innerHorizontalSpacing
            }
            when (itemViewType) {
                0 -> {
                    if (spanGroupIndex == 0) {
                        outRect.top = 0
                    } else {
                        // adapterPosition - spanIndex - 1 is the item just before this row's first
                        // cell, the last cell of the row above: position 7 at spanIndex 2 checks
                        // position 4.
                        val viewTypeForAbove = adapter.getItemViewType(adapterPosition - spanIndex - 1)
                        // A type-0 row gets a top gap of horizontalSpacing only when that item
                        // above is also type 0.
                        outRect.top = if (viewTypeForAbove == 0) horizontalSpacing else 0
                    }
                }
                else -> {
                    if (spanGroupIndex == 0) {
                        outRect.top = 0
                    } else {
                        // Only the immediately preceding item is checked here, not the row above's
                        // last cell.
                        val viewTypeForAbove = adapter.getItemViewType(adapterPosition - 1)
                        outRect.top = if (viewTypeForAbove == 0) verticalSpacing else innerVerticalSpacing
                    }
                    // The last item gets no bottom gap. Other items get the full verticalSpacing
                    // when the next item is type 0, and half of it otherwise.
                    if (adapterPosition != adapter.itemCount - 1) {
                        val viewTypeForBelow = adapter.getItemViewType(adapterPosition + 1)
                        outRect.bottom = if (viewTypeForBelow == 0) verticalSpacing else innerVerticalSpacing
                    }
                }
            }
        }
    }
}
