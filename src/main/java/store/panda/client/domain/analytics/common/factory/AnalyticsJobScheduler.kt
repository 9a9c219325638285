/*
 * AnalyticsJobScheduler puts the analytics upload service on Firebase JobDispatcher, either inside
 * a one-minute execution window or at once. Every job uses the same tag, so cancel removes
 * whichever upload job is pending under that tag.
 */
package store.panda.client.domain.analytics.common.factory

import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.Trigger
import store.panda.client.domain.analytics.common.service.AnalyticsTrackService
import java.util.concurrent.TimeUnit

class AnalyticsJobScheduler(private val dispatcher: FirebaseJobDispatcher) {

    /**
     * windowStart is in minutes and becomes a window in seconds that lasts one minute. For
     * example, 5 gives 300–360 s, and the default 0 gives 0–60 s.
     */
    fun scheduleWindow(windowStart: Long = 0L) {
        val start = TimeUnit.MINUTES.toSeconds(windowStart).toInt()
        val end = TimeUnit.MINUTES.toSeconds(windowStart + 1L).toInt()

        dispatcher.mustSchedule(dispatcher.newJobBuilder()
                .setTrigger(Trigger.executionWindow(start, end))
                .setService(AnalyticsTrackService::class.java)
                .setTag("panda_analytics_service")
                .build()
        )
    }

    fun scheduleImmediate() {
        dispatcher.mustSchedule(dispatcher.newJobBuilder()
                .setTrigger(Trigger.NOW)
                .setService(AnalyticsTrackService::class.java)
                .setTag("panda_analytics_service")
                .build()
        )
    }

    fun cancel() {
        dispatcher.cancel("panda_analytics_service")
    }

}
