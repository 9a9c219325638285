/*
 * Wraps the item list that DeclineViewModelMapper builds for the decline screen.
 */
package store.panda.client.domain.mapper

import store.panda.client.presentation.screens.orders.order.decline.DeclineItem

internal data class DeclineViewModel(val list: ArrayList<DeclineItem>)
