/*
 * Title row with a settable title and price; its delivery option is private and not exposed.
 */
package store.panda.client.presentation.screens.orders.track.view

import store.panda.client.data.model.DeliveryOption
import store.panda.client.data.model.Price

class TrackTitleItem(var title: String, private var deliveryInfo: DeliveryOption, var price: Price) : TrackItem(TrackItem.TITLE)
