/*
 * Wraps FirebaseJobDispatcher to schedule and cancel the analytics upload job, which runs
 * AnalyticsTrackService. Both scheduling methods tag their job with the same TAG, which is what
 * lets cancelAll remove either kind in one call.
 */
package store.panda.client.domain.analytics.common.manager

import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.Trigger
import store.panda.client.domain.analytics.common.service.AnalyticsTrackService
import java.util.concurrent.TimeUnit

class AnalyticsServiceManager constructor(private val dispatcher: FirebaseJobDispatcher) {

    internal fun scheduleJob(delayMinutes: Long = 0) {
        // The window is one minute wide and starts at the delay. delayMinutes 5 gives 300 to 360
        // seconds, and the default 0 gives 0 to 60; toInt narrows the Long seconds to the Int the
        // trigger takes.
        val startSeconds = TimeUnit.MINUTES.toSeconds(delayMinutes).toInt()
        val endSeconds = TimeUnit.MINUTES.toSeconds(delayMinutes + 1).toInt()
        val job = dispatcher.newJobBuilder()
                .setTrigger(Trigger.executionWindow(startSeconds, endSeconds))
                .setService(AnalyticsTrackService::class.java)
                .setTag(TAG)
                .build()
        // mustSchedule throws when the dispatcher cannot schedule, instead of returning a result
        // code.
        dispatcher.mustSchedule(job)
    }

    internal fun scheduleImmediate() {
        val job = dispatcher.newJobBuilder()
                .setTrigger(Trigger.NOW)
                .setService(AnalyticsTrackService::class.java)
                .setTag(TAG)
                .build()
        dispatcher.mustSchedule(job)
    }

    internal fun cancelAll() {
        dispatcher.cancel(TAG)
    }

    companion object {
        private val TAG = "panda_analytics_service"
    }

}
