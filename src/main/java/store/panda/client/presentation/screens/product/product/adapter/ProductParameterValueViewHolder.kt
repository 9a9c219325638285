/*
 * Drives one tappable parameter value view whose activated state shows selection; each holder
 * keeps a fixed position within its group. bind activates the view when the group's selection
 * position equals that position, then installs a toggling click listener that reports to the
 * PositionListener and the optional callback.
 */
package store.panda.client.presentation.screens.product.product.adapter

import android.view.View

import butterknife.ButterKnife

import store.panda.client.data.model.ProductParameterValue

open class ProductParameterValueViewHolder(
        private val position: Int,
        val itemView: View,
        private val selectionChangeListener: PositionListener,
        private val callback: ParameterValueCallback?
) {

    interface ParameterValueCallback {
        fun onValueSelected(value: ProductParameterValue)
        fun onValueDeselected(value: ProductParameterValue)
    }

    init {
        ButterKnife.bind(this, itemView)
    }

    open fun bind(productParameterValue: ProductParameterValue, selectionPosition: Int, isSelected: Boolean) {
        itemView.isActivated = selectionPosition == position

        itemView.setOnClickListener {
            // The state is read before toggling: tapping an active view reports -1 and a deselect,
            // and tapping an inactive one reports its own position and a select.
            val selected = itemView.isActivated
            itemView.isActivated = !itemView.isActivated
            if (selected) {
                selectionChangeListener.onPositionChanged(-1)
                callback?.onValueDeselected(productParameterValue)
            } else {
                selectionChangeListener.onPositionChanged(position)
                callback?.onValueSelected(productParameterValue)
            }
        }
    }
}
