/*
 * Track list row for one service event, with a mutable block position for its state view.
 */
package store.panda.client.presentation.screens.orders.track.view

import store.panda.client.data.model.ServiceEvent
import store.panda.client.presentation.views.BlockPosition

class TrackEventItem(val trackEvent: ServiceEvent, var trackStateViewState: BlockPosition) : TrackItem(TrackItem.EVENT)
