/*
 * Sends discount events as flat parameter lists through Analytics.trackList; both methods add the
 * type, an optional whole-number discount percent and the product id, and only the bar-shown event
 * also carries the remaining time and display duration.
 */
package store.panda.client.domain.analytics.events

import store.panda.client.data.model.UserDiscount
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction
import store.panda.client.domain.analytics.common.AnalyticsParameter

class DiscountAnalytics {
    fun trackDiscountBarShown(userDiscount: UserDiscount, productId: String?, type: String) {
        val params = mutableListOf<AnalyticsParameter>()
        params.add(AnalyticsParameter("type", type))
        params.add(AnalyticsParameter("time_left", userDiscount.secondsLeft.toString()))
        params.add(AnalyticsParameter("display_duration", userDiscount.displayDuration.toString()))
        // The discount volume is added only when percent is present; toInt drops any fraction, so
        // 15.9 is sent as "15".
        userDiscount.percent?.let {
            params.add(
                AnalyticsParameter(
                    "discount_volume",
                    userDiscount.percent.toInt().toString()
                )
            )
        }
        params.add(AnalyticsParameter("product_id", productId))
        Analytics.trackList(AnalyticsAction.ACTION_SHOW_DISCOUNT_BAR, params)
    }

    /**
     * The caller chooses the action, so one parameter layout serves several discount events.
     */
    fun trackDiscountEvent(action: Analytics.AnalyticsAction, userDiscount: UserDiscount, productId: String?, type: String) {
        val params = mutableListOf<AnalyticsParameter>()
        params.add(AnalyticsParameter("type", type))
        userDiscount.percent?.let { params.add(
            AnalyticsParameter(
                "discount_volume",
                userDiscount.percent.toInt().toString()
            )
        ) }
        params.add(AnalyticsParameter("product_id", productId))
        Analytics.trackList(action, params)
    }
}
