// Stand-in for the HockeyApp SDK (not served by any registry): a vendor service with no backend
// here; no crash reports are stored on this device, so there is nothing to upload.
package net.hockeyapp.android;

import android.content.Context;

public class CrashManager {

    public static void register(Context context, CrashManagerListener listener) {
    }
}
