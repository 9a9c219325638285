/*
 * Runnable that calls flush on the given EventTracker and passes any Throwable thrown during the
 * flush to the AnalyticsHub error reporter when one is set. Nothing thrown by the flush escapes to
 * the thread running the task.
 */
package store.panda.client.analytics.service;

import store.panda.client.analytics.AnalyticsHub;
import store.panda.client.analytics.ErrorReporter;
import store.panda.client.domain.analytics.events.EventTracker;

final class TrackTask implements Runnable {
    final EventTracker tracker;

    @Override
    public final void run() {
        try {
            tracker.flush();
        } catch (Throwable e) {
            ErrorReporter errorReporter = AnalyticsHub.INSTANCE.getErrorReporter();
            if (errorReporter != null) {
                errorReporter.report(e);
            }

        }

    }

    TrackTask(EventTracker tracker) {
        this.tracker = tracker;
    }
}
