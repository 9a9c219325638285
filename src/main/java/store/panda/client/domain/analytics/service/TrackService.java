package store.panda.client.domain.analytics.service;

import android.content.Context;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.sender.AnalyticsSender;

/**
 * Job entry point that sends queued analytics off the main thread.
 */
public final class TrackService extends JobService {
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // Analytics must be initialised before its component supplies the sender.
        Analytics.init$default(Analytics.INSTANCE, (Context) this, false, null, null, 12, null);
        AnalyticsSender sender = Analytics.INSTANCE.getComponent().getSender();
        new Thread(() -> {
            new TrackRunnable(sender).run();
            jobFinished(jobParameters, false);
        }).start();
        // True means the work goes on in the thread just started; it reports the job finished
        // when the send ends.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // False asks the dispatcher not to reschedule a stopped job.
        return false;
    }
}
