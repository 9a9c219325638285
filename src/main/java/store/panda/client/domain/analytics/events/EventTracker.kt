/*
 * Forwards one analytics action, without parameters, to Analytics.Trackers.dispatchEvent.
 */
package store.panda.client.domain.analytics.events

import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction as AnalyticsEvent
class EventTracker {

    fun track(event: AnalyticsEvent) {
        Analytics.Trackers.dispatchEvent(event)
    }

}
