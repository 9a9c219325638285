package com.jalvibex.library.util;

import android.util.Log;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.serverapi.data.event.InternalLogEvent;

/**
 * The library's own diagnostics: written to the internal log that goes with each report, and to
 * logcat when the app is debuggable.
 */
public final class ErrorLogger {
    private static final String TAG = "Jalvibex";
    private static final ThreadLocal<Boolean> recording = new ThreadLocal<>();

    public static volatile boolean debugEnabled;

    private ErrorLogger() {
    }

    /** Returns the recorded event, or null when it could not be recorded. */
    public static InternalLogEvent logError(String tag, String message, Throwable error) {
        if (debugEnabled) {
            Log.e(TAG, tag + ": " + message, error);
        }
        return record("E", tag, error == null ? message : message + "\n" + Log.getStackTraceString(error));
    }

    public static void logWarning(String tag, String message) {
        if (debugEnabled) {
            Log.w(TAG, tag + ": " + message);
        }
        record("W", tag, message);
    }

    /** persist also writes the message into the internal log. */
    public static void log(String tag, String message, boolean persist) {
        if (debugEnabled) {
            Log.d(TAG, tag + ": " + message);
        }
        if (persist) {
            record("I", tag, message);
        }
    }

    private static InternalLogEvent record(String level, String tag, String message) {
        // A failure while recording must not log (and record) again on the same thread.
        if (recording.get() != null) {
            return null;
        }
        recording.set(Boolean.TRUE);
        try {
            InternalLogEvent event = new InternalLogEvent().withMessage(level + "/" + tag + ": " + message);
            JalvibexCore.getInstance().getEventDispatcher().recordInternalLog(event);
            return event;
        } catch (Exception | OutOfMemoryError ignored) {
            return null;
        } finally {
            recording.remove();
        }
    }
}
