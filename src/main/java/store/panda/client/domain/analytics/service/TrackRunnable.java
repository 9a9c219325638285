/*
 * Wraps one AnalyticsSender.send call in a Runnable so it can run on another thread. Any Throwable
 * it raises is passed to the error handler on Analytics.INSTANCE, if one is set.
 */
package store.panda.client.domain.analytics.service;

import store.panda.client.domain.analytics.AnalyticsErrorHandler;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.sender.AnalyticsSender;

final class TrackRunnable implements Runnable {
    final AnalyticsSender sender;

    @Override
    public final void run() {
        try {
            this.sender.send();
        } catch (Throwable e) {
            AnalyticsErrorHandler errorHandler = Analytics.INSTANCE.getErrorHandler();
            if (errorHandler != null) {
                errorHandler.onError(e);
            }
        }

    }

    TrackRunnable(AnalyticsSender sender) {
        this.sender = sender;
    }
}
