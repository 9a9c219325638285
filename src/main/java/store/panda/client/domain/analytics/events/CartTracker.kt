/*
 * Reports cart analytics. Entering the cart and cart updates send the cart's totals through
 * Analytics. Add-to-cart sends a bare Analytics event, plus a Facebook event that carries the
 * product parameters. The source set through setSource is shared state that goes into every
 * cart-totals payload, so it must be set before those calls for it to be reported.
 */
package store.panda.client.domain.analytics.events

import store.panda.client.data.model.CheckoutInfo
import store.panda.client.data.remote.request.ChangeCartParams
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction as AnalyticsEvent
import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.domain.analytics.common.Parameter

class CartTracker(private val facebookAnalyticsManager: FacebookAnalyticsManager) {
    /**
     * Stays null until setSource is called; it is passed as is into every totals payload, even
     * when null.
     */
    private var source: String? = null

    fun setSource(source: String?) {
        this.source = source
    }

    fun trackTransitionToCart(cart: CheckoutInfo) {
        // The same action is sent twice: first with no parameters, then with the cart totals.
        Analytics.trackEvent(AnalyticsEvent.TRANSITION_TO_CART)
        Analytics.trackEventWithParams(AnalyticsEvent.TRANSITION_TO_CART, buildCartParams(cart))
    }

    fun trackCartUpdate(cart: CheckoutInfo) {
        Analytics.trackEventWithParams(AnalyticsEvent.ACTION_CART_UPDATE, buildCartParams(cart))
    }

    /**
     * Builds six parameters in a fixed order: source, then five totals from cartTotals, each price
     * turned into text with toString.
     */
    private fun buildCartParams(cart: CheckoutInfo): List<Parameter> {
        val params = ArrayList<Parameter>()
        params.add(Parameter("source", source))
        params.add(Parameter("initial_price", cart.cartTotals.startingOriginalTotalSum.price.toString()))
        params.add(Parameter("discount", cart.cartTotals.discountsSum.price.toString()))
        params.add(Parameter("delivery_price", cart.cartTotals.deliverySum.price.toString()))
        params.add(Parameter("points_price", cart.cartTotals.pointsProductsSum.price.toString()))
        params.add(Parameter("final_price", cart.cartTotals.totalSum.price.toString()))
        return params
    }

    fun trackAddToCart(changeCartParams: ChangeCartParams, eventAttributes: EventAttributes?) {
        val params = mutableListOf(
                Parameter("product_id", changeCartParams.productId),
                Parameter("productVariantId", changeCartParams.productVariantId),
                Parameter("operation", changeCartParams.operation),
                Parameter("currency", changeCartParams.currency),
                Parameter("qid", changeCartParams.qid),
                Parameter("source", changeCartParams.source),
                Parameter("merchant_id", changeCartParams.shopId)

        )

        // insertion_id is added only when both the attributes and their label are non-null; amount
        // and promo_id likewise appear only when present.
        eventAttributes?.label?.let {
            params.add(Parameter("insertion_id", it))
        }
        changeCartParams.amount?.let {
            params.add(Parameter("amount", it.toString()))
        }

        changeCartParams.promoId?.let {
            params.add(Parameter("promo_id", it))
        }
        // The Analytics call carries no parameters; only the Facebook log receives the built list,
        // converted to an array.
        Analytics.trackEvent(AnalyticsEvent.ACTION_ADD_TO_CART)
        facebookAnalyticsManager.logEvent(AnalyticsEvent.ACTION_ADD_TO_CART, params.toTypedArray())
    }

}
