/*
 * Gives callers app-level values: a formatted version label, the first-run flag kept in
 * PreferencesHelper, and the device id from ResourceManager.
 */
package store.panda.client.domain.interactor;

import android.content.Context;

import java.util.Locale;

import store.panda.client.data.local.PreferencesHelper;
import store.panda.client.data.resources.ResourceManager;

public class AppSettings {

    private final PreferencesHelper preferences;
    private final ResourceManager deviceInfo;
    private final Context context;

    public AppSettings(Context context, PreferencesHelper preferences, ResourceManager deviceInfo) {
        this.preferences = preferences;
        this.deviceInfo = deviceInfo;
        this.context = context;
    }

    public String getAppVersion() {
        // Locale.ENGLISH keeps the number in ASCII digits whatever the device locale, so the
        // result reads "1.35.2 (8080)".
        return String.format(Locale.ENGLISH, "%s (%d)", "1.35.2", 8080);
    }

    public boolean isFirstRun() {
        return preferences.isFirstRun();
    }

    public void setFirstRun(boolean isFirstRun) {
        preferences.setFirstRun(isFirstRun);
    }

    public String getDeviceId() {
        return deviceInfo.getDeviceId();
    }
}
