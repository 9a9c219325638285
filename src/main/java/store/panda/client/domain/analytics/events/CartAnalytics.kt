/*
 * Reports cart events through the static Analytics entry points. Cart views and updates share one
 * parameter list built from the cart totals plus a source string remembered from the last
 * setSource call, so that call must come first for the source to appear. Adding to the cart sends
 * two events under the same action: a flat list built from the request body and markers, and a
 * full event whose custom parameters come from the AppsFlyerAnalytics dependency.
 */
package store.panda.client.domain.analytics.events

import store.panda.client.data.model.CheckoutInfo as Cart
import store.panda.client.data.model.Price
import store.panda.client.data.remote.request.ChangeCartParams as CartBody
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction
import store.panda.client.domain.analytics.common.AnalyticsMarkers
import store.panda.client.domain.analytics.common.AnalyticsParameter
import store.panda.client.domain.analytics.common.CustomParams

class CartAnalytics(private val analyticsManager: AppsFlyerAnalytics) {

    /**
     * Held between calls and sent with every later cart view or update; stays null until set.
     */
    private var source: String? = null

    fun setSource(source: String?) {
        this.source = source
    }

    fun trackTransitionToCart(cart: Cart) {
        Analytics.trackAction(AnalyticsAction.TRANSITION_TO_CART)
        Analytics.trackList(AnalyticsAction.TRANSITION_TO_CART, buildCartParams(cart))
    }

    fun trackCartUpdate(cart: Cart) {
        Analytics.trackList(AnalyticsAction.ACTION_CART_UPDATE, buildCartParams(cart))
    }

    private fun buildCartParams(cart: Cart): List<AnalyticsParameter> {
        val params = mutableListOf<AnalyticsParameter>()

        params.add(AnalyticsParameter("source", source))
        // Optional sums use a safe call, so a missing sum becomes the text "null" through Kotlin's
        // nullable toString rather than being left out.
        params.add(AnalyticsParameter("initial_price", cart.cartTotals.startingOriginalTotalSum?.price.toString()))
        params.add(AnalyticsParameter("discount", cart.cartTotals.discountsSum?.price.toString()))
        params.add(AnalyticsParameter("delivery_price", cart.cartTotals.deliverySum.price.toString()))
        params.add(AnalyticsParameter("points_price", cart.cartTotals.pointsProductsSum?.price.toString()))
        params.add(AnalyticsParameter("final_price", cart.cartTotals.totalSum.price.toString()))
        params.add(AnalyticsParameter("currency", cart.cartTotals.totalSum.currency))

        return params
    }

    /**
     * JvmOverloads gives Java callers a variant without quantity, which then counts as 1.
     */
    @JvmOverloads
    fun trackAddToCart(changeCartParams: CartBody, markers: AnalyticsMarkers?, singleItemPrice: Price, quantity: Int = 1) {
        val analyticParams = listOf(
            AnalyticsParameter("product_id", changeCartParams.productId),
            AnalyticsParameter("productVariantId", changeCartParams.productVariantId),
            AnalyticsParameter("operation", changeCartParams.operation),
            AnalyticsParameter("currency", changeCartParams.currency),
            AnalyticsParameter("qid", changeCartParams.qid),
            AnalyticsParameter("source", changeCartParams.source),
            AnalyticsParameter("merchant_id", changeCartParams.shopId),
            AnalyticsParameter("insertion_id", markers?.label),
            AnalyticsParameter("amount", changeCartParams.amount.toString()),
            AnalyticsParameter("promo_id", changeCartParams.promoId)
        )
        // A quantity of zero or less sends neither event, though the list above is already built.
        if (quantity > 0) {
            Analytics.trackList(AnalyticsAction.ACTION_ADD_TO_CART, analyticParams)
            val customParams: CustomParams = CustomParams(analyticsManager.buildAddToCartParams(changeCartParams, singleItemPrice, quantity))
            Analytics.trackFull(AnalyticsAction.ACTION_ADD_TO_CART, customParams)
        }
    }

}
