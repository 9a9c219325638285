/*
 * Decides when stored analytics events are uploaded, based on how many are waiting. Every decision
 * first cancels the pending upload jobs and then asks AnalyticsServiceManager for a new one, so a
 * new request replaces the earlier schedule instead of stacking on it.
 */
package store.panda.client.domain.analytics.common.manager

import store.panda.client.domain.interactor.AnalyticsEventStore

class AnalyticsScheduler constructor(
        private val provider: AnalyticsEventStore,
        private val analyticsServiceManager: AnalyticsServiceManager) {

    // Uploads right away once enough events are stored, otherwise after a delay.
    internal fun syncIfNeeded() {
        val eventCount = provider.getEventCount()
        // Cancelling before scheduling lets each call replace the last schedule. For example, at
        // 49 stored events the job gets the 5-minute window, and once the 50th is saved it
        // switches to a 0–60 second window.
        cancelPendingJobs()
        if (eventCount >= THRESHOLD) {
            scheduleImmediateSync()
        } else {
            scheduleDelayedSync()
        }
    }

    internal fun forceSync() {
        cancelPendingJobs()
        analyticsServiceManager.scheduleImmediate()
    }

    private fun scheduleImmediateSync() {
        analyticsServiceManager.scheduleJob()
    }

    private fun scheduleDelayedSync() {
        // 5 is in minutes, giving a 300–360 second window.
        analyticsServiceManager.scheduleJob(5)
    }

    private fun cancelPendingJobs() {
        analyticsServiceManager.cancelAll()
    }

    companion object {
        private val THRESHOLD = 50
    }

}
