/*
 * Builds AppsFlyer parameter maps for product views, add-to-cart, purchases and product lists, and
 * sends a user-status event. Prices pass through PriceAnalytics, either as a product's effective
 * price or converted with a default currency. Every map carries an af_description of "buyer" or
 * "non-buyer", worked out from the order counter in CountersRepository. The build methods only
 * return maps and send nothing, while trackUserStatus sends its own event through
 * Analytics.Trackers.
 */
package store.panda.client.domain.analytics.events

import store.panda.client.data.model.CheckoutInfo as Cart
import store.panda.client.data.model.Purchase
import store.panda.client.data.model.Price
import store.panda.client.data.model.Product
import store.panda.client.data.model.ProductSummary
import store.panda.client.data.remote.request.ChangeCartParams as CartBody
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction
import store.panda.client.domain.interactor.CountersRepository

class AppsFlyerAnalytics(private val productPriceHelper: PriceAnalytics,
                         private val countersProvider: CountersRepository) {

    fun buildProductParams(product: Product): Map<String, Any?> {
        // getEffectivePrice is called once for the price and again for the currency, so the two
        // values come from separate calls.
        return mapOf(
                "af_price" to productPriceHelper.getEffectivePrice(product).price,
                "af_currency" to productPriceHelper.getEffectivePrice(product).currency,
                "af_content_id" to product.id,
                "af_description" to getBuyerStatus(),
                "af_content_type" to "product"
        )
    }

    fun buildAddToCartParams(changeCartParams: CartBody, price: Price, quantity: Int): Map<String, Any?> {
        // The price is converted once, so price and currency in the map come from the same result.
        val defaultPrice = productPriceHelper.withDefaultCurrency(price)
        return mapOf(
                "af_price" to defaultPrice.price,
                "af_currency" to defaultPrice.currency,
                "af_content_id" to changeCartParams.productId,
                "af_quantity" to quantity.toFloat(),
                "af_description" to getBuyerStatus(),
                "af_content_type" to "product"
        )
    }

    fun buildPurchaseParams(purchase: Purchase?, cart: Cart): Map<String, Any?> {
        val totalSum = productPriceHelper.withDefaultCurrency(cart.cartTotals.totalSum)
        // Items from all shops are flattened, so af_price, af_content_id and af_quantity are
        // parallel lists in the same order; e.g. shops holding items [a, b] and [c] give three
        // entries in each list.
        val products = cart.shops.flatMap { it.cartItemList }
        return mapOf(
                "af_revenue" to totalSum.price,
                "af_currency" to totalSum.currency,
                // Items paid with points are reported with a zero price
                "af_price" to products.map {
                    if (it.singleItemprice.currency == "POINT") {
                        0f
                    } else {
                        it.singleItemprice.price
                    }
                },
                "af_content_id" to products.map { it.productId },
                "af_quantity" to products.map { it.amount.toFloat() },
                "af_order_id" to purchase?.id?.toString(),
                "af_receipt_id" to purchase?.id?.toString(),
                "af_description" to getBuyerStatus(),
                "af_content_type" to "product"
        )
    }

    /**
     * Only the first four ids are reported; the currency comes from the first summary and is null
     * for an empty list.
     */
    fun buildProductsListParams(productsIds: List<ProductSummary>): Map<String, Any?> {
        return mapOf(
                "af_content_list" to productsIds.take(4).map { it.id },
                "af_currency" to productsIds.firstOrNull()?.currency,
                "af_description" to getBuyerStatus()
        )
    }

    /**
     * A null or false argument leaves the status to the order counter alone, while true gives
     * "buyer" even with zero orders.
     */
    fun trackUserStatus(buyerStatus: Boolean? = null) {
        Analytics.Trackers.sendAppsFlyerEvent(AnalyticsAction.AF_USER_STATUS.value, buildUserStatusParams(buyerStatus))
    }

    fun trackCurrentUserStatus() {
        trackUserStatus()
    }

    private fun buildUserStatusParams(buyerStatus: Boolean?): Map<String, Any?> =
            mapOf("af_description" to getBuyerStatus(buyerStatus))

    /**
     * Gives "buyer" when the counter shows at least one order or the caller passes true; e.g. zero
     * orders and a null argument give "non-buyer".
     */
    private fun getBuyerStatus(buyerStatus: Boolean? = null) =
            if (countersProvider.counters.orders > 0 || buyerStatus == true) {
                "buyer"
            } else {
                "non-buyer"
            }
}
