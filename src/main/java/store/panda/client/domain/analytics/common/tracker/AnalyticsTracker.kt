/*
 * Process-wide entry point for recording analytics events. initialize must run before track or
 * forceSync, which otherwise throw; it takes the store and scheduler from the app component. Each
 * call queues its work on one background thread, so saving and scheduling run in submission order
 * off the caller's thread. Failures there go to the optional listener, not to the caller.
 */
package store.panda.client.domain.analytics.common.tracker

import store.panda.client.di.AppComponent
import store.panda.client.domain.analytics.common.NamedEvent
import store.panda.client.domain.analytics.common.manager.AnalyticsScheduler
import store.panda.client.domain.interactor.AnalyticsEventStore
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object AnalyticsTracker {

    private var initialized = false
    private lateinit var provider: AnalyticsEventStore
    private lateinit var manager: AnalyticsScheduler
    /**
     * One worker thread serialises store writes and scheduler calls, so the count read in
     * syncIfNeeded includes every event submitted earlier.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Assigned only in initialize. When it is null, background failures are dropped silently;
     * AnalyticsTrackService reads it too.
     */
    var errorListener: ErrorListener? = null
        private set

    @Synchronized
    fun track(event: NamedEvent) {
        if (!initialized) {
            throw IllegalStateException("Tracker must be initialized before event tracking")
        }
        executor.submit {
            try {
                provider.saveEvent(event)
                manager.syncIfNeeded()
            } catch (throwable: Throwable) {
                errorListener?.onErrorHandled(throwable)
            }
        }
    }

    @Synchronized
    fun forceSync() {
        if (!initialized) {
            throw IllegalStateException("Tracker must be initialized before event tracking")
        }
        // Cancels pending jobs and then schedules an immediate upload.
        executor.submit {
            try {
                manager.forceSync()
            } catch (throwable: Throwable) {
                errorListener?.onErrorHandled(throwable)
            }
        }
    }

    @Synchronized
    fun initialize(listener: ErrorListener?, component: AppComponent) {
        // Later calls are ignored, so the first listener and component stay in effect.
        if (initialized) {
            return
        }
        errorListener = listener

        manager = component.analyticsScheduler()
        provider = component.analyticsEventStore()

        // Set last, after both lateinit fields are assigned, so the checks in track and forceSync
        // imply they are ready.
        initialized = true
    }

}
