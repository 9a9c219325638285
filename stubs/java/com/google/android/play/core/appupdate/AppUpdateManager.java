// Stand-in for Play Core (com.google.android.play:core, not served by any registry). No store is
// reachable: it reports "no update available" unless a test sets one with setUpdateAvailable, then
// the flexible flow moves the install status to DOWNLOADED (downloadCompletes) and completeUpdate
// installs it.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateManager {
    /**
     * These fields are static, so every manager in the process shares one offered version, one
     * install status and one listener list, where the library asks the store.
     */
    private static int availableVersionCode = -1;
    private static int installStatus = InstallStatus.UNKNOWN;
    private static final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

    private final Context context;

    AppUpdateManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** For tests: the store offers this version code (a negative value: no update). */
    public static synchronized void setUpdateAvailable(int versionCode) {
        availableVersionCode = versionCode;
        installStatus = InstallStatus.UNKNOWN;
    }

    /** For tests: the started download has finished. */
    public static void downloadCompletes() {
        setInstallStatus(InstallStatus.DOWNLOADED, null);
    }

    private static void setInstallStatus(int status, String packageName) {
        List<InstallStateUpdatedListener> current;
        synchronized (AppUpdateManager.class) {
            installStatus = status;
            current = new ArrayList<>(listeners);
        }
        for (InstallStateUpdatedListener listener : current) {
            listener.onStateUpdate(new InstallState(status, 0, packageName));
        }
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        String packageName = context.getPackageName();
        if (availableVersionCode < 0) {
            return Task.forResult(new AppUpdateInfo(packageName, 0, UpdateAvailability.UPDATE_NOT_AVAILABLE,
                    installStatus, null));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        return Task.forResult(new AppUpdateInfo(packageName, availableVersionCode, UpdateAvailability.UPDATE_AVAILABLE,
                installStatus, pendingIntent));
    }

    public synchronized void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public synchronized void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, @AppUpdateType int appUpdateType,
                                            Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (!appUpdateInfo.isUpdateTypeAllowed(appUpdateType)) {
            return false;
        }
        // The store page is opened and the download counts as started at once; it reaches
        // DOWNLOADED only when downloadCompletes is called.
        activity.startIntentSenderForResult(appUpdateInfo.pendingIntent().getIntentSender(), requestCode, null, 0, 0, 0);
        setInstallStatus(InstallStatus.DOWNLOADING, appUpdateInfo.packageName());
        return true;
    }

    public Task<Void> completeUpdate() {
        if (installStatus != InstallStatus.DOWNLOADED) {
            return Task.forException(new IllegalStateException("No downloaded update to install"));
        }
        // Only INSTALLING and then INSTALLED are reported and the offer is cleared; unlike the
        // library, the app is not installed or restarted.
        setInstallStatus(InstallStatus.INSTALLING, context.getPackageName());
        synchronized (AppUpdateManager.class) {
            availableVersionCode = -1;
        }
        setInstallStatus(InstallStatus.INSTALLED, context.getPackageName());
        return Task.forResult(null);
    }
}
