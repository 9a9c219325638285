package store.panda.client.domain.analytics.events

import org.a.a.b_2
import store.panda.client.data.preferences.PreferencesHelper
import store.panda.client.domain.analytics.Analytics.AnalyticsAction
import store.panda.client.domain.analytics.common.CustomParams

class NewClientTracker(private val launchTimeStorage: PreferencesHelper,
                       private val tracker: AnalyticsEventTracker) {


    fun recordFirstLaunch() {
        // Zero means no first launch has been recorded yet. Later calls keep the first stored
        // value.
        if (launchTimeStorage.firstLaunch == 0L) {
            launchTimeStorage.firstLaunch = System.currentTimeMillis()
        }
    }

    fun hasLaunchedBefore(): Boolean {
        // Any positive stored time counts as an earlier launch.
        return launchTimeStorage.lastLaunch > 0
    }

    fun updateLastLaunch() {
        launchTimeStorage.lastLaunch = System.currentTimeMillis()
    }

    /**
     * Synchronized so two concurrent session starts cannot both see no earlier launch and send the
     * new-client events twice.
     */
    @Synchronized
    fun onSessionStart(params: CustomParams) {
        if (!hasLaunchedBefore()) {
            // Stored before tracking, so any later session start skips the new-client events.
            updateLastLaunch()
            trackNewClientEvents(params)
        }
    }

    private fun trackNewClientEvents(params: CustomParams) {
        val lastLaunch = launchTimeStorage.firstLaunch
        // Sent on the first session whatever branch follows.
        tracker.trackEvent(AnalyticsAction.NEW_CLIENT, params)
        val now = b_2(System.currentTimeMillis())
        // Periods are measured from the first launch time
        if (b_2(lastLaunch).b(24).c(now)) {
            tracker.trackEvent(AnalyticsAction.NEW_CLIENT_1D, params)
            tracker.trackEvent(AnalyticsAction.NEW_CLIENT_7D, params)
            tracker.trackEvent(AnalyticsAction.NEW_CLIENT_14D, params)
            tracker.trackEvent(AnalyticsAction.NEW_CLIENT_30D, params)
        } else if (b_2(lastLaunch).a(7).c(now)) {
            tracker.trackEvent(AnalyticsAction.NEW_CLIENT_7D, params)
            tracker.trackEvent(AnalyticsAction.NEW_CLIENT_14D, params)
            tracker.trackEvent(AnalyticsAction.NEW_CLIENT_30D, params)
        } else if (b_2(lastLaunch).a(14).c(now)) {
            tracker.trackEvent(AnalyticsAction.NEW_CLIENT_14D, params)
            tracker.trackEvent(AnalyticsAction.NEW_CLIENT_30D, params)
        } else if (b_2(lastLaunch).a(30).c(now)) {
            tracker.trackEvent(AnalyticsAction.NEW_CLIENT_30D, params)
        }
    }

}
