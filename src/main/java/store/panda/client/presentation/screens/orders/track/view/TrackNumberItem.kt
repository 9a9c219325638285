/*
 * Track list row holding a track number and its order id.
 */
package store.panda.client.presentation.screens.orders.track.view

class TrackNumberItem(val trackNumber: String, val orderId: String) : TrackItem(TrackItem.TRACK_NUMBER)
