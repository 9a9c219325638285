/*
 * Decides once per install whether to report new-client events, using two stored timestamps:
 * firstLaunch, written only while it is still zero, and lastLaunch, whose positive value marks
 * that the report was already made. recordFirstLaunch has to run before onSessionStart for the
 * time windows to apply; with firstLaunch still zero, only NEW_CLIENT is sent.
 */
package store.panda.client.domain.analytics.events

import org.joda.time.DateTime
import store.panda.client.data.local.PreferencesHelper
import store.panda.client.domain.analytics.Analytics.AnalyticsAction
import store.panda.client.domain.analytics.common.CustomParams

class NewClientTracker(private val launchTimeStorage: PreferencesHelper,
                       private val tracker: AnalyticsEventTracker) {


    fun recordFirstLaunch() {
        if (launchTimeStorage.firstLaunch == 0L) {
            launchTimeStorage.firstLaunch = System.currentTimeMillis()
        }
    }

    fun hasLaunchedBefore(): Boolean {
        return launchTimeStorage.lastLaunch > 0
    }

    fun updateLastLaunch() {
        launchTimeStorage.lastLaunch = System.currentTimeMillis()
    }

    /**
     * Synchronized so two sessions starting together cannot both see no last launch; lastLaunch is
     * written before tracking, so later calls send nothing.
     */
    @Synchronized
    fun onSessionStart(params: CustomParams) {
        if (!hasLaunchedBefore()) {
            updateLastLaunch()
            trackNewClientEvents(params)
        }
    }

    private fun trackNewClientEvents(params: CustomParams) {
        val lastLaunch = launchTimeStorage.firstLaunch
        tracker.trackEvent(AnalyticsAction.NEW_CLIENT, params)
        val now = DateTime(System.currentTimeMillis())
        // Periods are measured from the first launch time
        if (DateTime(lastLaunch).plusHours(24).isAfter(now)) {
            tracker.trackEvent(AnalyticsAction.NEW_CLIENT_1D, params)
            tracker.trackEvent(AnalyticsAction.NEW_CLIENT_7D, params)
            tracker.trackEvent(AnalyticsAction.NEW_CLIENT_14D, params)
            tracker.trackEvent(AnalyticsAction.NEW_CLIENT_30D, params)
        } else if (DateTime(lastLaunch).plusDays(7).isAfter(now)) {
            tracker.trackEvent(AnalyticsAction.NEW_CLIENT_7D, params)
            tracker.trackEvent(AnalyticsAction.NEW_CLIENT_14D, params)
            tracker.trackEvent(AnalyticsAction.NEW_CLIENT_30D, params)
        } else if (DateTime(lastLaunch).plusDays(14).isAfter(now)) {
            tracker.trackEvent(AnalyticsAction.NEW_CLIENT_14D, params)
            tracker.trackEvent(AnalyticsAction.NEW_CLIENT_30D, params)
        } else if (DateTime(lastLaunch).plusDays(30).isAfter(now)) {
            tracker.trackEvent(AnalyticsAction.NEW_CLIENT_30D, params)
        }
    }

}
