// Stand-in for the HockeyApp SDK (not served by any registry): the crash-upload settings callback.
package net.hockeyapp.android;

public abstract class CrashManagerListener {

    public boolean shouldAutoUploadCrashes() {
        return false;
    }
}
