/*
 * Wraps a single order; equality follows the order's own equality.
 */
package store.panda.client.data.remote.response

import store.panda.client.data.model.Order

data class OrderResponse(val order: Order)
