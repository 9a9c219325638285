/*
 * Info row holding text, an optional post office and an optional adapter listener.
 */
package store.panda.client.presentation.screens.orders.track.view

import store.panda.client.data.model.PostOffice

class TrackInfoItem(val info: String, val trackInfo: PostOffice?, val adapterInfo: OrderTrackAdapter.Listener?) : TrackItem(TrackItem.INFO)
