/*
 * Turns a purchase into the decline screen's item list. A selector entry always comes first, then
 * one order entry per order in the purchase's order. When orders is null, the list holds only the
 * selector.
 */
package store.panda.client.domain.mapping

import store.panda.client.data.model.Purchase
import store.panda.client.presentation.screens.orders.order.decline.DeclineOrderEntity
import store.panda.client.presentation.screens.orders.order.decline.DeclineOrderItem
import store.panda.client.presentation.screens.orders.order.decline.DeclineSelectorEntity

class DeclineMapper : Mapper<Purchase, DeclineViewModel>() {
    override fun map(purchase: Purchase): DeclineViewModel {
        val items = ArrayList<DeclineOrderItem>()

        items.add(DeclineSelectorEntity())
        purchase.orders?.forEach {
            items.add(DeclineOrderEntity(it))
        }
        return DeclineViewModel(items)
    }
}
