/*
 * Declares what an implementing view must show: a loading indicator turned on and off, an error,
 * inventory with a price string, a product option, variant state with its availability, and
 * pricing taken from a Shop.
 */
package store.panda.client.presentation.screens.product.product.adapter

import store.panda.client.data.model.WarehouseStock as Inventory
import store.panda.client.data.model.Product
import store.panda.client.data.model.Shop
import store.panda.client.presentation.base.BaseView
import store.panda.client.presentation.product.ProductParams

interface ProductVariantsView : BaseView {
    fun showLoading()

    fun showInventory(shipment: Inventory, price: String)

    fun showOption(parameterValue: Product)

    fun showVariantState(productParams: ProductParams, isAvailable: Boolean)

    fun showPricing(product: Shop)

    fun hideLoading()

    fun showError()
}
