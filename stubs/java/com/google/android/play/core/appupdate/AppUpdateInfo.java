// Stand-in for Play Core (com.google.android.play:core, not served by any registry): what the store
// reports about an update of this app.
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;

import com.google.android.play.core.install.model.AppUpdateType;

public class AppUpdateInfo {
    private final String packageName;
    private final int availableVersionCode;
    private final int updateAvailability;
    private final int installStatus;
    private final PendingIntent flexibleUpdateIntent;

    AppUpdateInfo(String packageName, int availableVersionCode, int updateAvailability, int installStatus,
                  PendingIntent flexibleUpdateIntent) {
        this.packageName = packageName;
        this.availableVersionCode = availableVersionCode;
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
        this.flexibleUpdateIntent = flexibleUpdateIntent;
    }

    public String packageName() {
        return packageName;
    }

    public int availableVersionCode() {
        return availableVersionCode;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public int installStatus() {
        return installStatus;
    }

    public boolean isUpdateTypeAllowed(@AppUpdateType int appUpdateType) {
        return appUpdateType == AppUpdateType.FLEXIBLE && flexibleUpdateIntent != null;
    }

    /** The intent that starts the flexible update flow; null when no update is available. */
    public PendingIntent pendingIntent() {
        return flexibleUpdateIntent;
    }
}
