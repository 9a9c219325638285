/*
 * Adds one-dp gaps between rows of the order track list. Event rows get no offset. Every other row
 * gets a bottom gap, and also a top gap when the row above it is an event.
 */
package store.panda.client.presentation.screens.orders.track.view

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import store.panda.client.presentation.util.UiUtils

class OrderTrackItemDecoration : RecyclerView.ItemDecoration() {

    private val spacing = UiUtils.dpToPx(1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as OrderTrackAdapter
        // Skips positions outside the list, such as -1 for a view being removed. Example: for
        // [TITLE, EVENT, INFO], INFO gets top and bottom gaps and EVENT gets none.
        if (position in 0 until adapter.itemCount) {
            val item = adapter.items[position]
            if (item is TrackEventItem) {
                return
            }
            outRect.bottom = spacing
            val previousItem = position - 1
            val isPreviousEvent = previousItem in 0 until adapter.itemCount && adapter.items[previousItem] is TrackEventItem
            if (isPreviousEvent) {
                outRect.top = spacing
            }
        }
    }
}
