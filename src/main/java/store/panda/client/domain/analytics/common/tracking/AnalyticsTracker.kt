/*
 * Runs analytics work on one background thread: each tracked event is stored through the event
 * store, and then the sync policy is told that events changed; flush asks the policy to push. init
 * must run before track or flush. Errors on the worker go to the optional handler and are dropped
 * if none is set.
 */
package store.panda.client.domain.analytics.common.tracking

import java.util.concurrent.Executors
import store.panda.client.di.AppComponent
import store.panda.client.domain.analytics.common.AnalyticsEvent
import store.panda.client.domain.analytics.common.factory.SyncPolicy
import store.panda.client.domain.usecase.AnalyticsEventStore

object AnalyticsTracker {

    var errorHandler: ErrorHandler? = null
        private set

    /**
     * A single worker runs tasks one at a time in submission order, so a stored event is written
     * before any later flush runs.
     */
    private val executor = Executors.newSingleThreadExecutor()

    private lateinit var manager: SyncPolicy
    private lateinit var provider: AnalyticsEventStore
    private var initialized = false

    @Synchronized
    fun track(event: AnalyticsEvent) {
        // Throws on the caller's thread before anything is queued.
        if (!initialized) throw IllegalStateException("Tracker must be initialized before event tracking")

        executor.submit(Runnable {
            try {
                provider.storeEvent(event)
                manager.onEventsChanged()
            } catch (error: Throwable) {
                errorHandler?.onErrorHandled(error)
            }
        })
    }

    @Synchronized
    fun flush() {
        if (!initialized) throw IllegalStateException("Tracker must be initialized before event tracking")

        executor.submit(Runnable {
            try {
                manager.flush()
            } catch (error: Throwable) {
                errorHandler?.onErrorHandled(error)
            }
        })
    }

    @Synchronized
    fun init(errorHandler: ErrorHandler?, component: AppComponent) {
        // Repeat calls are ignored, so the first handler and component stay.
        if (initialized) return
        this.errorHandler = errorHandler
        this.manager = component.analyticsTracker
        this.provider = component.appServices
        initialized = true
    }

}
