/*
 * Reads screen, network and device identity facts from the Android context. It keeps the last seen
 * screen density in the library preferences, so a change between runs can be detected.
 * isDensityChanged compares against the value stored by saveDensity, so saveDensity must have run
 * once before any change can be reported.
 */
package com.jalvibex.library.util;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.data.DeviceIdentity;

public class DeviceInfoProvider {
    public enum ConnectionState {
        NotReachable,
        Wifi,
        Mobile
    }

    public Float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** The Configuration.SCREENLAYOUT_SIZE_* class of the screen (2 is a normal phone screen). */
    public int getScreenSize(Context context) {
        // The mask keeps only the size bits of screenLayout; the other bits hold unrelated layout
        // flags.
        return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    public ConnectionState getConnectionState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No manager, no active network, or an active network that is not connected all count as
        // NotReachable.
        if (info == null || !info.isConnected()) {
            return ConnectionState.NotReachable;
        }
        // Every connected type other than Wi-Fi, ethernet included, is reported as Mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? ConnectionState.Wifi : ConnectionState.Mobile;
    }

    public DeviceIdentity getDeviceIdentity(Context context) {
        return new DeviceIdentity(Build.MANUFACTURER, Build.MODEL,
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /** Whether the density differs from the one saved last. */
    public boolean isDensityChanged(Context context) {
        Float saved = JalvibexCore.getInstance().getPreferences().getScreenDensity();
        // With nothing saved yet the answer is false, so the first run never reports a change.
        return saved != null && !saved.equals(getScreenDensity(context));
    }

    public void saveDensity(Context context) {
        JalvibexCore.getInstance().getPreferences().setScreenDensity(getScreenDensity(context));
    }
}
