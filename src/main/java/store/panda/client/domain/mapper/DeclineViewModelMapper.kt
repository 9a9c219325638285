/*
 * Turns a purchase into a decline view model whose list starts with one header item, followed by
 * one item for each order of the purchase.
 */
package store.panda.client.domain.mapper

import store.panda.client.domain.mapping.Mapper
import store.panda.client.data.model.Purchase as Order2
import store.panda.client.presentation.screens.orders.order.decline.DeclineHeaderItem
import store.panda.client.presentation.screens.orders.order.decline.DeclineItem
import store.panda.client.presentation.screens.orders.order.decline.DeclineOrderItem

internal class DeclineViewModelMapper : Mapper<Order2, DeclineViewModel>() {

    override fun map(purchase: Order2): DeclineViewModel {
        val declineItems = arrayListOf<DeclineItem>().apply {
            add(DeclineHeaderItem())
            // When orders is null the list holds only the header; otherwise the orders keep their
            // order.
            purchase.orders?.let { orders ->
                addAll(orders.map { order -> DeclineOrderItem(order) })
            }
        }
        return DeclineViewModel(declineItems)
    }
}
