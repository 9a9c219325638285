/*
 * Tells whether an activity's window carries FLAG_SECURE; a null activity or a null window reads
 * as not blocked.
 */
package com.jalvibex.library.util.gui;

import android.app.Activity;
import android.view.WindowManager;

public final class GuiUtils {
    private GuiUtils() {
    }

    /** A window marked FLAG_SECURE must not be captured. */
    public static boolean isBlocked(Activity activity) {
        return activity != null && activity.getWindow() != null
                && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }
}
