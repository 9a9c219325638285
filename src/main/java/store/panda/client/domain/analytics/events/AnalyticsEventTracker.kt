/*
 * Passes each event and its custom parameters straight to Analytics.Trackers.trackEvent;
 * NewClientTracker receives it as a constructor dependency.
 */
package store.panda.client.domain.analytics.events

import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.common.CustomParams

class AnalyticsEventTracker {

    fun trackEvent(event: Analytics.AnalyticsAction, params: CustomParams) {
        Analytics.Trackers.trackEvent(event, params)
    }

}
