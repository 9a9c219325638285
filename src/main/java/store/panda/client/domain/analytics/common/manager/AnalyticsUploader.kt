/*
 * Drains the local analytics event store to the remote uploader, one fetched batch per request, on
 * the io scheduler. A batch is removed only after sendEvents emits, and then the method calls
 * itself to fetch the next batch. finishJob runs once the store reports zero events or after a
 * send error.
 */
package store.panda.client.domain.analytics.common.manager

import rx.schedulers.Schedulers
import store.panda.client.data.analytics.dto.EventsRequestDto as AnalyticsEvent
import store.panda.client.domain.interactor.AnalyticsEventStore
import store.panda.client.domain.interactor.EventsUploader
import store.panda.client.domain.mapper.AnalyticsEventMapper
import timber.log.Timber

class AnalyticsUploader constructor(
        private val providerLocal: AnalyticsEventStore,
        private val providerAnalyticsRemote: EventsUploader,
        private val analyticsServiceManager: AnalyticsServiceManager,
        private val mapper: AnalyticsEventMapper) {

    // Sends stored events batch by batch until none are left; on failure the job is rescheduled.
    internal fun uploadEvents(finishJob: () -> Unit) {
        val eventCount = providerLocal.getEventCount()
        if (eventCount > 0) {
            // This same list is later passed to removeEvents, so the removal targets exactly the
            // events that were sent.
            val events = providerLocal.getEvents()

            providerAnalyticsRemote.sendEvents(AnalyticsEvent(mapper.toEventModels(events)))
                    .doOnNext { providerLocal.removeEvents(events) }
                    .doOnError {
                        // A failed send leaves its events stored and queues a retry in a 5 to 6
                        // minute window before finishing the current job.
                        analyticsServiceManager.scheduleJob(5)
                        finishJob()
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({ uploadEvents(finishJob) }, { Timber.e(it) }, { })
        } else {
            finishJob()
        }
    }

}
