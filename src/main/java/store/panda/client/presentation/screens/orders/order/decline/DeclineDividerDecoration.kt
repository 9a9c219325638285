/*
 * Draws a divider drawable under each visible child of a RecyclerView, spanning the width inside
 * the list's left and right padding.
 */
package store.panda.client.presentation.screens.orders.order.decline

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.RecyclerView
import store.panda.client.R

class DeclineDividerDecoration(context: Context) : DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {

    private var divider: Drawable? = ContextCompat.getDrawable(context, R.drawable.divider_white_three)

    /**
     * Runs after the children are drawn, so the divider paints on top of them. Its top is the
     * child's bottom plus its bottom margin, and its height is the drawable's intrinsic height: a
     * child bottom of 200, a margin of 8 and a height of 2 give bounds from 208 to 210.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // If the drawable could not be loaded, divider is null and nothing is drawn.
            divider?.let {
                val top = child.bottom + params.bottomMargin
                val bottom = top + it.intrinsicHeight

                it.setBounds(left, top, right, bottom)
                it.draw(canvas)
            }
        }
    }
}
