package store.panda.client.presentation.screens.product.product.adapter

import store.panda.client.data.model.Product
import store.panda.client.data.model.Shop
import store.panda.client.data.model.WarehouseStock
import store.panda.client.presentation.contract.ContactInfo

/**
 * Screen contract that also receives image clicks through ImagePagerAdapter.OnImageClickListener.
 */
interface ProductVariantView : ImagePagerAdapter.OnImageClickListener {
    fun showLoading()

    fun showInventory(inventory: WarehouseStock, text: String)

    fun showProductInfo(product: Product)

    fun showImage(shop: Shop)

    fun showState(contactInfo: ContactInfo, enabled: Boolean)

    fun hideLoading()

    fun showError()
}
