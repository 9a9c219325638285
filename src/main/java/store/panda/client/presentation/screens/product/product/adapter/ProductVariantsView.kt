package store.panda.client.presentation.screens.product.product.adapter

import store.panda.client.data.cart.Inventory
import store.panda.client.data.cart.Product
import store.panda.client.data.cart.Shop
import store.panda.client.presentation.product.ProductParams

interface ProductVariantsView : ProductAdapter.BaseView {
    fun showLoading()

    /**
     * The price is passed as a String, so the implementation only displays it.
     */
    fun showInventory(shipment: Inventory, price: String)

    fun showOption(parameterValue: Product)

    fun showVariantState(productParams: ProductParams, isAvailable: Boolean)

    fun showPricing(product: Shop)

    fun hideLoading()

    fun showError()
}
