/*
 * Wraps the mutable list of decline items that DeclineMapper builds.
 */
package store.panda.client.domain.mapping

import store.panda.client.presentation.screens.orders.order.decline.DeclineOrderItem

data class DeclineViewModel(val list: ArrayList<DeclineOrderItem>)
