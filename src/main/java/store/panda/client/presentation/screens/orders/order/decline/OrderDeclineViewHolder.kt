package store.panda.client.presentation.screens.orders.order.decline

import android.view.View
import android.widget.CheckBox
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.presentation.delegates.binder.OrderItemViewBinder

class OrderDeclineViewHolder(private val rootView: View, private val orderItemViewBinder: OrderItemViewBinder,
                             private val listener: DeclineCallback?) : DeclineViewHolder(rootView) {

    @BindView(R.id.checkbox)
    lateinit var checkBox: CheckBox

    init {
        orderItemViewBinder.bind(rootView, null)
        ButterKnife.bind(this, rootView)
    }

    fun bind(entity: DeclineOrderEntity) {
        checkBox.isChecked = entity.isChecked
        orderItemViewBinder.bindOrder(entity.getOrder())

        if (!entity.isDisabled) {
            rootView.setOnClickListener { listener?.onCheckChanged(!checkBox.isChecked, entity) }
        } else {
            rootView.setOnClickListener(null)
            rootView.setClickable(false)
            rootView.setEnabled(false)
            rootView.alpha = 0.5f
        }
    }
}
