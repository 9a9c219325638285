/*
 * Reads the device's ANDROID_ID value from the secure settings through the context's content
 * resolver.
 */
package store.panda.client.presentation.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

    public static String getAndroidId(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
