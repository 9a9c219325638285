package com.jalvibex.library.video;

import android.os.Build;

import com.jalvibex.library.util.ErrorLogger;

/** Whether video recording can run on this device. */
public final class VideoCompat {
    private VideoCompat() {
    }

    /** Video needs MediaMuxer, from API 18. */
    public static boolean check(boolean videoReady, String logTag) {
        if (videoReady && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ErrorLogger.logWarning(logTag, "Video recording needs API 18, the device has " + Build.VERSION.SDK_INT);
            return false;
        }
        return videoReady;
    }
}
