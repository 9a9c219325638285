/*
 * Tells whether the app runs as an instant app; below Android O the answer is always false.
 */
package com.jalvibex.library.util;

import android.content.Context;
import android.os.Build;

public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isInstantApp(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().isInstantApp();
    }
}
