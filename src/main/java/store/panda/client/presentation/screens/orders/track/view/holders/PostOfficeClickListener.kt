/*
 * Forwards a tap on the post office link to the item's adapterInfo listener, passing trackInfo.
 * Nothing happens when adapterInfo is null.
 */
package store.panda.client.presentation.screens.orders.track.view.holders

import android.view.View

import store.panda.client.presentation.screens.orders.track.view.TrackInfoItem

internal class PostOfficeClickListener constructor(private val entity: TrackInfoItem) : View.OnClickListener {
    override fun onClick(view: View) {
        val listener = entity.adapterInfo
        listener?.onDeliveryInfoAction(entity.trackInfo)
    }
}
