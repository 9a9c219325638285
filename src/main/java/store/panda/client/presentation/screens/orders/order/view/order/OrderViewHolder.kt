/*
 * Shows one order in a history list by handing the view work to an OrderItemViewBinder. Each bind
 * is also reported to analytics as an order view, tagged with this holder's history type value.
 */
package store.panda.client.presentation.screens.orders.order.view.order

import android.view.View

import store.panda.client.domain.analytics.events.AnalyticsTracker
import store.panda.client.presentation.base.ItemViewHolder
import store.panda.client.presentation.delegates.binder.OrderItemCallbacks
import store.panda.client.presentation.delegates.binder.OrderItemViewBinder
import store.panda.client.presentation.screens.orders.order.view.history.OrderHistoryType
import store.panda.client.presentation.screens.orders.order.view.model.OrderProductModel

class OrderViewHolder(itemView: View, private val orderHistoryType: OrderHistoryType, listener: OrderItemCallbacks?,
                      private val actionViewTrackManager: AnalyticsTracker) : ItemViewHolder<OrderProductModel>(itemView) {

    private val orderItemViewBinder = OrderItemViewBinder()

    /**
     * The listener, which may be null, is attached once at construction; bind afterwards only
     * pushes order data.
     */
    init {
        orderItemViewBinder.bind(itemView, listener)
    }

    override fun bind(entity: OrderProductModel) {
        val order = entity.product
        orderItemViewBinder.bindOrder(order)
        // This runs on every bind, so an order that is bound again is tracked again.
        actionViewTrackManager.trackOrderView(order, orderHistoryType.value)
    }

    fun unbind() {
        orderItemViewBinder.hideStatus()
    }
}
