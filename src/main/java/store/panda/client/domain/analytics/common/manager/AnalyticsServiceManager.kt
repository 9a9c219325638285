package store.panda.client.domain.analytics.common.manager

import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.Trigger
import store.panda.client.domain.analytics.common.service.AnalyticsTrackService
import java.util.concurrent.TimeUnit

internal class AnalyticsServiceManager constructor(private val dispatcher: FirebaseJobDispatcher) {

    internal fun scheduleJob(delayMinutes: Long = 0) {
        // The window opens after delayMinutes and closes one minute later, e.g. 5 gives 300 to 360
        // seconds.
        val startSeconds = TimeUnit.MINUTES.toSeconds(delayMinutes).toInt()
        val endSeconds = TimeUnit.MINUTES.toSeconds(delayMinutes + 1).toInt()
        val job = dispatcher.a()
                .a(Trigger.executionWindow(startSeconds, endSeconds))
                .a(AnalyticsTrackService::class.java)
                .a(TAG)
                .j()
        dispatcher.b(job)
    }

    internal fun scheduleImmediate() {
        val job = dispatcher.a()
                .a(Trigger.NOW)
                .a(AnalyticsTrackService::class.java)
                .a(TAG)
                .j()
        dispatcher.b(job)
    }

    internal fun cancelAll() {
        dispatcher.cancel(TAG)
    }

    companion object {
        /**
         * Every job built here shares this tag, so cancelAll removes scheduled and immediate jobs
         * alike.
         */
        private val TAG = "panda_analytics_service"
    }

}
