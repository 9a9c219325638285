/*
 * Forwards product analytics to the Facebook app events logger held by Analytics, turning each
 * Parameter array into a Bundle of string values. Callers build the array with one of the two
 * builder methods and then pass it to a log method. When the logger is null, every log call does
 * nothing.
 */
package store.panda.client.domain.analytics.events

import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import store.panda.client.data.model.Price
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.common.Parameter
import java.math.BigDecimal
import java.util.Currency

class FacebookAnalyticsManager {

    fun logEvent(event: Analytics.AnalyticsAction, params: Array<Parameter>) {
        Analytics.facebookLogger?.logEvent(event.value, toBundle(params))
    }

    fun logContentView(params: Array<Parameter>) {
        Analytics.facebookLogger?.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, toBundle(params))
    }

    fun logAddToCart(params: Array<Parameter>) {
        Analytics.facebookLogger?.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, toBundle(params))
    }

    fun logPurchase(price: Price, params: Array<Parameter>) {
        // The price is turned into a Double before BigDecimal, so the amount keeps that Double's
        // rounding. Currency.getInstance throws for a code it does not know, but it only runs when
        // the logger is set.
        Analytics.facebookLogger?.logPurchase(BigDecimal(price.price.toDouble()), Currency.getInstance(price.currency), toBundle(params))
    }

    private fun toBundle(params: Array<Parameter>): Bundle {
        val bundle = Bundle()
        // Bundle keeps one value per key, so a later parameter with the same key overwrites an
        // earlier one.
        params.forEach { param -> bundle.putString(param.key, param.paramValue) }
        return bundle
    }

    fun buildProductParams(productId: String, currency: String): Array<Parameter> = arrayOf(
            Parameter(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productId),
            Parameter(AppEventsConstants.EVENT_PARAM_CURRENCY, currency),
            Parameter(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product"))

    fun buildProductTypeParams(productIds: String): Array<Parameter> = arrayOf(
            Parameter(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product"),
            Parameter(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productIds))
}
