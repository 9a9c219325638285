/*
 * Turns order details into an ordered list of detail rows: the order row always comes first, then
 * an address row and a delivery row when each has text.
 */
package store.panda.client.domain.mapper

import android.text.TextUtils
import store.panda.client.data.model.OrderDetails as Order
import store.panda.client.presentation.screens.orders.details.view.items.AddressItem
import store.panda.client.presentation.screens.orders.details.view.items.DetailsItem
import store.panda.client.presentation.screens.orders.details.view.items.OrderItem
import store.panda.client.presentation.screens.orders.details.view.items.TypeItem

class OrderDetailsMapper(private val addressMapper: AddressMapper) {

    fun toItems(orderDetails: Order): List<DetailsItem> {
        val detailItems: MutableList<DetailsItem> = mutableListOf(OrderItem(orderDetails))
        val addressString =
            addressMapper.map(orderDetails.rawAddress, orderDetails.address?.fullAddress)
        // TextUtils.isEmpty treats null like an empty string, so a null or empty mapped address
        // adds no row.
        if (!TextUtils.isEmpty(addressString)) {
            detailItems.add(AddressItem(addressString))
        }
        val deliveryTitle = orderDetails.deliveryInfo?.title
        if (!TextUtils.isEmpty(deliveryTitle)) {
            detailItems.add(
                TypeItem(
                    deliveryTitle,
                    orderDetails.deliveryInfo!!.price
                )
            )
        }
        return detailItems
    }
}
