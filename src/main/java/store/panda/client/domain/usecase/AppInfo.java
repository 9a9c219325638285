/*
 * Exposes app and device facts: a fixed version label, a boolean kept in PreferenceStorage, and
 * the Android id taken from DeviceInfo.
 */
package store.panda.client.domain.usecase;

import android.content.Context;

import java.util.Locale;

import store.panda.client.data.local.DeviceInfo;
import store.panda.client.data.local.PreferenceStorage;

public class AppInfo {

    private final PreferenceStorage preferences;
    private final DeviceInfo deviceInfo;
    private final Context context;

    public AppInfo(final Context context,
                   final PreferenceStorage preferences,
                   final DeviceInfo deviceInfo) {
        this.preferences = preferences;
        this.deviceInfo = deviceInfo;
        this.context = context;
    }

    // Version name followed by the build number.
    public String getVersionName() {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale, giving "1.30.1
        // (7553)".
        return String.format(Locale.ENGLISH, "%s (%d)", "1.30.1", 7553);
    }

    public boolean isAnalyticsEnabled() {
        // Reads and writes through the first-order-dialog preference, so this flag and that
        // preference share one stored value.
        return preferences.isFirstOrderDialogShown();
    }

    public void setAnalyticsEnabled(boolean isEnabled) {
        preferences.setFirstOrderDialogShown(isEnabled);
    }

    public String getDeviceId() {
        return deviceInfo.getAndroidId();
    }
}
