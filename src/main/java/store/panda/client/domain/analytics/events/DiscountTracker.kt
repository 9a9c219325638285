/*
 * Reports discount bar displays and other discount actions through Analytics. Each payload holds a
 * type, an optional discount volume and a product id. Only the display event adds time left and
 * display duration.
 */
package store.panda.client.domain.analytics.events

import store.panda.client.data.model.UserDiscount
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction as AnalyticsEvent
import store.panda.client.domain.analytics.common.Parameter

class DiscountTracker {

    fun trackDiscountBarShown(userDiscount: UserDiscount, productId: String?, type: String) {
        val params = ArrayList<Parameter>()
        params.add(Parameter("type", type))
        params.add(Parameter("time_left", userDiscount.secondsLeft.toString()))
        params.add(Parameter("display_duration", userDiscount.displayDuration.toString()))
        if (userDiscount.percent != null) {
            // toInt turns the percent into a whole number before it becomes text; no
            // discount_volume is sent when percent is null.
            params.add(Parameter("discount_volume", userDiscount.percent!!.toInt().toString()))
        }
        params.add(Parameter("product_id", productId))
        Analytics.trackEventWithParams(AnalyticsEvent.ACTION_SHOW_DISCOUNT_BAR, params)
    }

    /**
     * The caller chooses the event; the payload is the bar-shown one without time_left and
     * display_duration.
     */
    fun trackDiscountAction(action: AnalyticsEvent, userDiscount: UserDiscount, productId: String?, type: String) {
        val params = ArrayList<Parameter>()
        params.add(Parameter("type", type))
        if (userDiscount.percent != null) {
            params.add(Parameter("discount_volume", userDiscount.percent!!.toInt().toString()))
        }
        params.add(Parameter("product_id", productId))
        Analytics.trackEventWithParams(action, params)
    }
}
