package store.panda.client.analytics.service;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import store.panda.client.analytics.AnalyticsHub;
import store.panda.client.domain.analytics.events.EventTracker;

/**
 * A job that flushes tracked events on a separate thread.
 */
public final class TrackService extends JobService {

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means a stopped job is not rescheduled.
        return false;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // Mask 12 applies the defaults of the two trailing arguments
        AnalyticsHub.initialize$default(AnalyticsHub.INSTANCE, this, false, null, null, 12, null);
        final EventTracker eventTracker = AnalyticsHub.INSTANCE.getComponent().getEventTracker();
        new Thread(() -> {
            new TrackTask(eventTracker).run();
            jobFinished(params, false);
        }).start();
        // Returning true because the flush keeps running on the new thread after this method
        // returns; the thread reports the job finished when the flush ends.
        return true;
    }

}
