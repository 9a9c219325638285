/*
 * Job service that the dispatcher starts to upload stored analytics events. It injects its
 * dependencies from the application component, starts the upload and returns true, which keeps the
 * job open until the upload callback calls jobFinished.
 */
package store.panda.client.domain.analytics.common.service

import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService
import store.panda.client.PandaoApplication
import store.panda.client.domain.analytics.common.factory.AnalyticsUploader
import store.panda.client.domain.analytics.common.tracker.AnalyticsTracker

class AnalyticsTrackService : JobService() {

    internal lateinit var manager: AnalyticsUploader

    override fun onStartJob(job: JobParameters): Boolean {
        (applicationContext as PandaoApplication).appComponent.inject(this)
        try {
            // The callback finishes without rescheduling. A synchronous failure is instead
            // reported to the tracker's error listener, and the dispatcher is asked to reschedule.
            manager.upload { jobFinished(job, false) }
        } catch (throwable: Throwable) {
            AnalyticsTracker.errorListener?.onErrorHandled(throwable)
            jobFinished(job, true)
        }

        return true
    }

    override fun onStopJob(job: JobParameters): Boolean {
        // Returning false means the job is not retried when the system stops it.
        return false
    }

}
