/*
 * Holds one order row of the decline list. It fills the order details through OrderItemViewBinder
 * and reflects the row's checked and disabled flags. A click reports the requested new state to
 * the listener instead of flipping the checkbox, which is set only from entity.isChecked during
 * bind.
 */
package store.panda.client.presentation.screens.orders.order.decline

import android.view.View
import android.widget.CheckBox
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.presentation.delegates.binder.OrderItemViewBinder

class OrderDeclineViewHolder(private val rootView: View, private val orderItemViewBinder: OrderItemViewBinder,
                             private val listener: DeclineListener?) : DeclineViewHolder(rootView) {

    @BindView(R.id.checkBox)
    lateinit var checkBox: CheckBox

    init {
        // Binds the root view once when the holder is built, before ButterKnife looks up the
        // checkbox.
        orderItemViewBinder.bind(rootView, null)
        ButterKnife.bind(this, rootView)
    }

    fun bind(entity: DeclineOrderEntity) {
        checkBox.isChecked = entity.isChecked
        orderItemViewBinder.bindOrder(entity.order)

        if (!entity.isDisabled) {
            // Passes !checkBox.isChecked, the state being requested; nothing happens if listener
            // is null.
            rootView.setOnClickListener { listener?.onEntityChanged(!checkBox.isChecked, entity) }
            rootView.setEnabled(true)
            rootView.alpha = 1f
        } else {
            // Disabled rows drop their click listener, stop being clickable and are drawn at half
            // opacity.
            rootView.setOnClickListener(null)
            rootView.setClickable(false)
            rootView.setEnabled(false)
            rootView.alpha = 0.5f
        }
    }
}
