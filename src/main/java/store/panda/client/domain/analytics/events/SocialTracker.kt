/*
 * Sends SOCIAL_POINT or SHARE_SOCIAL_POINT through Analytics.trackEventWithVarargs. Each carries a
 * single social parameter holding the group string the caller passes in.
 */
package store.panda.client.domain.analytics.events

import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction as AnalyticsEvent
import store.panda.client.domain.analytics.common.Parameter

class SocialTracker {

    fun trackSocialPoint(group: String) {
        Analytics.trackEventWithVarargs(AnalyticsEvent.SOCIAL_POINT, Parameter("social", group))
    }

    fun trackShareSocialPoint(group: String) {
        Analytics.trackEventWithVarargs(AnalyticsEvent.SHARE_SOCIAL_POINT, Parameter("social", group))
    }
}
