/*
 * Carries the refund request params, an optional target screen and a purchase id.
 */
package store.panda.client.presentation.screens.orders.order.decline

import store.panda.client.data.remote.params.RefundPostParams

data class DeclineData(val targetOrders: RefundPostParams, val targetScreen: String?, val purchaseId: Long)
