/*
 * Adds a one-dp bottom gap under each item of view type -2 in a ProductsAdapter list, except the
 * last item.
 */
package store.panda.client.presentation.views

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import store.panda.client.presentation.screens.products.adapter.ProductsAdapter as InsertionsAdapter
import store.panda.client.presentation.util.UiUtils

class InsertionsSpacingDecoration : RecyclerView.ItemDecoration() {

    private val spacing = UiUtils.dpToPx(1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        // The cast throws when the adapter is null or of any other type.
        val adapter = parent.adapter as InsertionsAdapter
        // Views with no adapter position (-1), or with a position past the current count, get no
        // gap.
        if (adapterPosition >= 0 && adapterPosition < adapter.itemCount) {
            if (adapterPosition + 1 < adapter.itemCount && adapter.getItemViewType(adapterPosition) == -2) {
                outRect.bottom = spacing
            }
        }
    }
}
