/*
 * Callback contract for a product variant screen: on top of the image-click callback inherited
 * from the pager listener, it adds navigation, info and purchase actions and reports of parameter
 * selection, so holders can forward user actions to the screen.
 */
package store.panda.client.presentation.screens.product.product.adapter

import store.panda.client.data.model.Product
import store.panda.client.data.model.Shop
import store.panda.client.data.model.WarehouseStock
import store.panda.client.presentation.contract.ContactInfo

interface ProductVariantView : ImagePagerAdapter.OnImageClickListener {
    fun showProductDescription()

    fun showDeliveryInfo(inventory: WarehouseStock, selectedDeliveryInfoId: String)

    fun showProtectionInfo(product: Product)

    fun openShop(shop: Shop)

    fun onProductParamsSelected(contactInfo: ContactInfo?, selected: Boolean)

    fun openProductReviews()

    fun onBuyClick()
}
