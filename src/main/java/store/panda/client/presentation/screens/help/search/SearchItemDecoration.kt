/*
 * Adds a 1 dp bottom gap below every search row except the chat row, reading rows from the
 * attached HelpSearchAdapter, so it fits only lists that use it.
 */
package store.panda.client.presentation.screens.help.search

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import store.panda.client.presentation.util.UiUtils

class SearchItemDecoration: RecyclerView.ItemDecoration() {

    private val bottomSpacing: Int

    init {
        bottomSpacing = UiUtils.dpToPx(1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as HelpSearchAdapter

        // A view being removed can report position -1, so the range check keeps the lookup inside
        // the list.
        if (position >= 0 && position < adapter.itemCount) {
            if (adapter.items[position] !is SearchChatEntity) {
                outRect.bottom = bottomSpacing
            }
        }
    }

}
