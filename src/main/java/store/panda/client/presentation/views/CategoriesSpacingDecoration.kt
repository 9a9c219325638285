/*
 * Adds a one-dp bottom gap under items of view type 1 in a list whose adapter must be
 * CategoriesWithSuggestionsAndBrandsAdapter, skipping the last item.
 */
package store.panda.client.presentation.views

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import store.panda.client.presentation.screens.categories.adapter.CategoriesWithSuggestionsAndBrandsAdapter
import store.panda.client.presentation.util.UiUtils

class CategoriesSpacingDecoration : RecyclerView.ItemDecoration() {

    private val spacing = UiUtils.dpToPx(1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        // This unchecked cast throws if the list has any other adapter, or none.
        val adapter = parent.adapter as CategoriesWithSuggestionsAndBrandsAdapter
        // getChildAdapterPosition gives -1 for views without a bound position, so those views keep
        // zero offsets.
        if (adapterPosition >= 0 && adapterPosition < adapter.itemCount) {
            val itemType = adapter.getItemViewType(adapterPosition)
            // The last item never gets the gap: with 5 items, position 4 fails 4 + 1 < 5.
            if (adapterPosition + 1 < adapter.itemCount && itemType == 1) {
                outRect.bottom = spacing
            }
        }
    }
}
