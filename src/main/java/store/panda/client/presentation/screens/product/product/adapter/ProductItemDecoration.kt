/*
 * Sets each row's top gap in a vertical product list from its view type and, for type 3, from the
 * type of the row above; it replaces the base divider offsets because it does not call super.
 */
package store.panda.client.presentation.screens.product.product.adapter

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import store.panda.client.presentation.util.UiUtils

class ProductItemDecoration constructor(context: Context) : DividerItemDecoration(context, LinearLayoutManager.VERTICAL) {

    private var divider: Drawable? = null

    override fun setDrawable(drawable: Drawable) {
        super.setDrawable(drawable)
        this.divider = drawable
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        // Position -1 (NO_POSITION) and the first row get no gap.
        if (position <= 0 || adapter == null) {
            return
        }

        when (adapter.getItemViewType(position)) {
            // These types get an 8dp gap instead of the 1dp line.
            2, 7, 18 -> {
                outRect.top = UiUtils.dpToPx(8)
            }
            3 -> when (position) {
                0 -> return
                else -> when (adapter.getItemViewType(position - 1)) {
                    // A type 3 row right after a type 7 or 18 row sits flush; after, say, another
                    // type 3 row it gets 1dp.
                    7, 18 -> return
                    else -> outRect.top = UiUtils.dpToPx(1)
                }
            }
            else -> {
                // Line between all elements
                outRect.top = UiUtils.dpToPx(1)
            }
        }
    }

}
