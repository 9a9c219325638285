/*
 * Sends two events, one for a social point and one for a social share point, each with the network
 * name as the social parameter.
 */
package store.panda.client.domain.analytics.events

import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction
import store.panda.client.domain.analytics.common.AnalyticsParameter

class SocialAnalytics {

    fun trackSocialPoint(group: String) {
        Analytics.trackWithParams(AnalyticsAction.SOCIAL_POINT,
                AnalyticsParameter("social", group))
    }

    fun trackShareSocialPoint(group: String) {
        Analytics.trackWithParams(AnalyticsAction.SHARE_SOCIAL_POINT,
                AnalyticsParameter("social", group))
    }
}
