/*
 * Thin static front over ErrorLogger. warn and warning make the same call, and so do info and log;
 * debug is log with persist fixed to false. Nothing is filtered or reformatted here: tag, message
 * and throwable reach ErrorLogger unchanged.
 */
package com.jalvibex.library.util;

/** Logging entry points used across the library; all go through ErrorLogger. */
public final class JalvibexLogger {
    private JalvibexLogger() {
    }

    public static void error(String tag, String message, Throwable error) {
        ErrorLogger.logError(tag, message, error);
    }

    public static void warn(String tag, String message) {
        ErrorLogger.logWarning(tag, message);
    }

    public static void warning(String tag, String message) {
        ErrorLogger.logWarning(tag, message);
    }

    public static void info(String tag, String message, boolean persist) {
        ErrorLogger.log(tag, message, persist);
    }

    public static void log(String tag, String message, boolean persist) {
        ErrorLogger.log(tag, message, persist);
    }

    public static void debug(String tag, String message) {
        ErrorLogger.log(tag, message, false);
    }
}
