/*
 * Flattens an order and its lines into purchase items, each tagged with a type number and the
 * order id. When showProtectionProlongation is set, each line gets its delivery info if present,
 * the line itself, a divider and a protection entry. Otherwise, the list starts with the creation
 * date, and lines that can be marked delivered get an action entry. A divider follows every line,
 * the final one is dropped, and a decline entry is appended while the order can still be declined.
 */
package store.panda.client.domain.mapper

import store.panda.client.domain.mapping.Mapper
import java.util.Date
import store.panda.client.data.model.Purchase as Order2
import store.panda.client.data.model.wrapper.ShowProtectionProlongationWrapper as DataWrapper
import store.panda.client.presentation.screens.orders.order.view.entity.ActionViewEntity
import store.panda.client.presentation.screens.orders.order.view.entity.DateViewEntity
import store.panda.client.presentation.screens.orders.order.view.entity.DeclineViewEntity
import store.panda.client.presentation.screens.orders.order.view.entity.DeliveryViewEntity
import store.panda.client.presentation.screens.orders.order.view.entity.DividerViewEntity
import store.panda.client.presentation.screens.orders.order.view.entity.OrderItemViewEntity
import store.panda.client.presentation.screens.orders.order.view.entity.ProtectionViewEntity
import store.panda.client.presentation.screens.orders.order.view.purchase.PurchaseItem

class OrderItemsMapper : Mapper<DataWrapper<Order2>, List<PurchaseItem<*>>>() {

    override fun map(value: DataWrapper<Order2>): List<PurchaseItem<*>> {
        val items = mutableListOf<PurchaseItem<*>>()
        val order = value.data
        // The date entry appears only outside protection mode and only when createAt is set.
        if (order.createAt != null && !value.showProtectionProlongation) {
            items.add(PurchaseItem(3, DateViewEntity(order.createAt), order.id))
        }
        order.orders?.forEach {
            if (it.deliveryInfo != null && value.showProtectionProlongation) {
                items.add(PurchaseItem(9, DeliveryViewEntity(it.deliveryInfo), order.id))
            }

            items.add(PurchaseItem(4, OrderItemViewEntity(it), order.id))
            if (value.showProtectionProlongation) {
                // In protection mode, a divider separates the line from its protection entry, so
                // one line can yield up to five items.
                items.add(PurchaseItem(6, DividerViewEntity(), order.id))
                items.add(PurchaseItem(8,
                        ProtectionViewEntity(it.id.toString(), it.protection), order.id))
            } else {
                if (it.canMarkAsDelivered) {
                    items.add(PurchaseItem(7,
                            ActionViewEntity(it.id.toString(), it.mayLeaveReview, it.pendingState), order.id))
                }
            }
            items.add(PurchaseItem(6, DividerViewEntity(), order.id))
        }

        // This drops the divider after the last line; for example, line, divider, line, divider
        // becomes line, divider, line.
        if (items.isNotEmpty() && items.last().type == 6) {
            items.removeAt(items.size - 1)
        }

        // The deadline is compared with the current time at mapping; a null or past deadline adds
        // nothing.
        if (order.declinableTill != null && order.declinableTill.after(Date())) {
            // Add Divider & DeclineItem on the last item
            items.add(PurchaseItem(6, DividerViewEntity(), order.id))
            items.add(
                    PurchaseItem(
                            5, DeclineViewEntity(
                            order.declinableTill,
                            order,
                            value.targetScreen,
                            order.orders?.firstOrNull()?.address?.id
                    ), order.id)
            )
        }
        return items
    }
}
