/*
 * Builds Firebase parameters for a cart: the cart's total sum is passed through
 * priceHelper.withDefaultCurrency, and its amount goes into the value map while its currency goes
 * into a second map.
 */
package store.panda.client.domain.analytics.events

import store.panda.client.data.model.CheckoutInfo as Cart
import store.panda.client.domain.analytics.common.FirebaseAnalyticsParams

class CartPriceAnalytics(private val priceHelper: PriceAnalytics) {

    fun buildCartPriceParams(cart: Cart): FirebaseAnalyticsParams {
        val defaultCurrencyPrice = priceHelper.withDefaultCurrency(cart.cartTotals.totalSum)
        return FirebaseAnalyticsParams(
            mapOf("value" to defaultCurrencyPrice.price),
            mapOf("currency" to defaultCurrencyPrice.currency)
        )
    }
}
