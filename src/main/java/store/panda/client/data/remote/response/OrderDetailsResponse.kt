/*
 * Wraps a single order details object under the name order.
 */
package store.panda.client.data.remote.response

import store.panda.client.data.model.OrderDetails

data class OrderDetailsResponse(val order: OrderDetails)
