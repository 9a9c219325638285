/*
 * Pads only the first and last items of a horizontal list so that an avatar-sized item at either
 * end lines up with the screen's horizontal centre. The screen width is read once, when the
 * decoration is built.
 */
package store.panda.client.presentation.screens.products.adapter.holder

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.WindowManager
import store.panda.client.R

class InsertionShopsItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private val offset: Int

    init {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val display = windowManager.defaultDisplay

        val size = Point()
        display.getSize(size)

        val avatarSize = context.resources.getDimensionPixelSize(R.dimen.insertion_shops_image_size)
        // Half the screen width minus half the avatar, in integer pixels; a 1080 px screen and 120
        // px avatar give 540 - 60 = 480.
        offset = size.x / 2 - avatarSize / 2
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val adapter = parent.getAdapter()

        if (itemPosition == 0) {
            outRect.left = offset
        }
        // With a single item, position 0 is also the last, so both sides get the offset.
        if (adapter != null && itemPosition == adapter.itemCount - 1) {
            outRect.right = offset
        }
    }
}
