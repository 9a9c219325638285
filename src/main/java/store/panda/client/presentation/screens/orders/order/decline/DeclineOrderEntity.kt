/*
 * Order row item; view type 1 makes DeclineAdapter use the order layout.
 */
package store.panda.client.presentation.screens.orders.order.decline

import store.panda.client.data.model.Order

class DeclineOrderEntity(val order: Order) : DeclineOrderItem(1)
