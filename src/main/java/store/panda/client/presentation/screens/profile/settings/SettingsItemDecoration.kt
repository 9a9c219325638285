/*
 * Sets the bottom gap under each settings row, choosing between a wider and a normal divider
 * height.
 */
package store.panda.client.presentation.screens.profile.settings

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import store.panda.client.R

class SettingsItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as SettingsAdapter
        val lastPosition = adapter.itemCount - 2
        // A wider divider goes under a leading item of type 0 and under the second-to-last item
        when {
            // With itemCount 5, lastPosition is 3, so row 3 and a type-0 row 0 get the wide gap
            // and rows 1, 2 and 4 the normal one; a row 0 of another type gets the normal gap, and
            // NO_POSITION (-1) matches neither branch and gets none.
            position == 0 && adapter.data[position].type == 0 || position == lastPosition ->
                outRect.bottom = context.resources.getDimensionPixelSize(R.dimen.settings_first_item_divider)
            position in 0 until adapter.itemCount ->
                outRect.bottom = context.resources.getDimensionPixelSize(R.dimen.divider_height)
        }
    }
}
