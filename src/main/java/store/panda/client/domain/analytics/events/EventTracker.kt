package store.panda.client.domain.analytics.events

import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsEvent

class EventTracker {

    fun track(event: AnalyticsEvent) {
        // The event is sent with no parameters.
        Analytics.EventDispatcher.dispatchEvent(event)
    }

}
