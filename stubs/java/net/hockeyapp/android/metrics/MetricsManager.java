// Stand-in for the HockeyApp SDK (not served by any registry): a vendor service with no backend
// here; events are dropped.
package net.hockeyapp.android.metrics;

import android.app.Application;

public class MetricsManager {

    public static void register(Application application) {
    }

    public static void trackEvent(String eventName) {
    }
}
