// Stand-in for the MyTracker 1.x SDK (not served by any registry): a vendor service with no
// backend here; it keeps its parameters and drops the events.
package com.my.tracker;

import android.app.Activity;
import android.content.Context;

public final class MyTracker {

    private static final MyTrackerParams PARAMS = new MyTrackerParams();

    private MyTracker() {
    }

    public static void createTracker(String id, Context context) {
    }

    public static MyTrackerParams getTrackerParams() {
        return PARAMS;
    }

    public static void initTracker() {
    }

    public static void onStartActivity(Activity activity) {
    }

    public static void onStopActivity(Activity activity) {
    }

    public static void trackEvent(String name) {
    }

    public static final class MyTrackerParams {
        private String customUserId;

        public void setDefaultVendorAppPackage() {
        }

        public void setCustomUserId(String customUserId) {
            this.customUserId = customUserId;
        }

        public String getCustomUserId() {
            return customUserId;
        }
    }
}
