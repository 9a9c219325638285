/*
 * AnalyticsUploader drains the local analytics store to the server in batches. It calls itself
 * again after each successful send and stops when the store is empty. When a send fails, it books
 * a retry about five minutes later through AnalyticsJobScheduler. finishJob is called once, either
 * when the store is empty or after a failure.
 */
package store.panda.client.domain.analytics.common.factory

import rx.schedulers.Schedulers
import store.panda.client.data.analytics.dto.EventsRequestDto
import store.panda.client.domain.mapping.AnalyticsEventMapper
import store.panda.client.domain.usecase.AnalyticsEventStore
import store.panda.client.domain.usecase.SendEventsInteractor
import timber.log.Timber

class AnalyticsUploader(private val providerLocal: AnalyticsEventStore,
                        private val providerAnalyticsRemote: SendEventsInteractor,
                        private val analyticsServiceManager: AnalyticsJobScheduler,
                        private val mapper: AnalyticsEventMapper) {

    internal fun upload(finishJob: () -> Unit) {
        // With an empty store no request is made, and the job is reported finished right away.
        if (providerLocal.getEventCount() > 0) {
            val events = providerLocal.getAllEvents()

            // The events are read once before sending, and only that same list is deleted after
            // the server responds. Events stored while the request is in flight stay for the next
            // pass.
            providerAnalyticsRemote.sendEvents(EventsRequestDto(mapper.mapEvents(events)))
                    .doOnNext { providerLocal.deleteEvents(events) }
                    .doOnError {
                        // The retry window is booked before finishJob, so a failed upload is
                        // retried about 5–6 minutes later.
                        analyticsServiceManager.scheduleWindow(5L)
                        finishJob()
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    // on success, keep uploading until the local store is empty
                    .subscribe({ upload(finishJob) }, Timber::e, {})
        } else {
            finishJob()
        }
    }

}
