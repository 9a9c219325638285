/*
 * SyncPolicy chooses when the next upload job runs, based on how many events are stored. Each
 * decision first cancels the pending job and then books one new job.
 */
package store.panda.client.domain.analytics.common.factory

import store.panda.client.domain.usecase.AnalyticsEventStore

class SyncPolicy(private val provider: AnalyticsEventStore,
                 private val analyticsServiceManager: AnalyticsJobScheduler) {

    internal fun onEventsChanged() {
        val eventCount = provider.getEventCount()
        // Cancelling first leaves at most one job pending under the shared tag.
        cancelPending()

        // At 50 or more events the upload window is 0–60 s. Below that it is 5–6 minutes, so 49
        // events wait longer than 50.
        if (eventCount >= 50L) {
            scheduleNow()
        } else {
            scheduleWindow()
        }
    }

    /**
     * flush skips the count check and uses an immediate trigger rather than a window.
     */
    fun flush() {
        cancelPending()
        analyticsServiceManager.scheduleImmediate()
    }

    private fun scheduleNow() {
        analyticsServiceManager.scheduleWindow()
    }

    private fun scheduleWindow() {
        analyticsServiceManager.scheduleWindow(5L)
    }

    private fun cancelPending() {
        analyticsServiceManager.cancel()
    }
}
