/*
 * Spaces a horizontal product carousel so the first and last cards get a wide outer margin while
 * neighbouring cards share a smaller gap. The width comes from the default display when a
 * WindowManager is present, and from the RecyclerView otherwise.
 */
package store.panda.client.presentation.views

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.WindowManager

import store.panda.client.R

class InsertionsCarouselDecoration(context: Context) : RecyclerView.ItemDecoration() {

    // -1 when no window manager is available; the parent's width is used then
    private val screenWidth = context.getSystemService(Context.WINDOW_SERVICE).let {
        when (it) {
            is WindowManager -> Point().also { point ->
                it.defaultDisplay.getSize(point)
            }.x
            else -> -1
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapterPosition = parent.getChildAdapterPosition(view)

        val productViewWidth = view.resources.getDimensionPixelSize(R.dimen.item_insertion_products_product_card_width)

        val width = if (screenWidth == -1) parent.width else screenWidth
        // Example: width 1080 and card 400 give offset (1080 - 400) / 2 = 340 and innerOffset
        // (1080 - 800) / 4 = 70, so two neighbouring cards sit 140 apart.
        val offset = (width - productViewWidth) / 2
        val innerOffset = (width - productViewWidth * 2) / 4

        val adapter = parent.adapter
        if (adapter != null) {
            // Position 0 is tested first, so a lone item gets the first-item offsets rather than
            // the last-item ones.
            when (adapterPosition) {
                0 -> {
                    outRect.left = offset
                    outRect.right = innerOffset
                }
                adapter.itemCount - 1 -> {
                    outRect.right = offset
                    outRect.left = innerOffset
                }
                else -> {
                    outRect.left = innerOffset
                    outRect.right = innerOffset
                }
            }
        }
    }

    companion object
}
