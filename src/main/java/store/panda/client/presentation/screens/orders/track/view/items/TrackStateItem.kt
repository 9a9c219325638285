package store.panda.client.presentation.screens.orders.track.view.items

import store.panda.client.presentation.views.order.OrderTrackingStates

/**
 * Current tracking state row: its title, the dot colour as a "#RRGGBB" string and, when known,
 * the order stage to draw.
 */
class TrackStateItem(val title: String?, val color: String, val orderState: OrderTrackingStates.OrderStage?)
