/*
 * Track list row carrying a delivery option, tagged with DELIVERY_INFO.
 */
package store.panda.client.presentation.screens.orders.track.view

import store.panda.client.data.model.DeliveryOption

class DeliveryInfoItem(val deliveryInfo: DeliveryOption) : TrackItem(TrackItem.DELIVERY_INFO)
