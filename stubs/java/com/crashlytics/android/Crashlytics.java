// Stand-in for the Crashlytics SDK (not served by any registry): a vendor service with no backend
// here; it keeps the user identifier and sends no reports.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static String userIdentifier;

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static void logException(Throwable throwable) {
    }

    public static void log(String message) {
    }
}
