/*
 * Moves work between threads: a main-looper Handler for the UI thread, the core's executor for
 * background work, and a blocking retry loop on the calling thread.
 */
package com.jalvibex.library.util;

import android.os.Handler;
import android.os.Looper;

import com.jalvibex.library.JalvibexCore;

public final class ThreadHelper {
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    public interface RetryableAction {
        void execute() throws Exception;
    }

    private ThreadHelper() {
    }

    public static boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs at once on the UI thread, or posts it there from any other thread. */
    public static void runOnUiThread(Runnable runnable) {
        if (isUiThread()) {
            runnable.run();
        } else {
            uiHandler.post(runnable);
        }
    }

    /**
     * This always queues, even on the UI thread, so the runnable runs after the current message
     * finishes rather than inside it.
     */
    public static void postToUiThread(Runnable runnable) {
        uiHandler.post(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        JalvibexCore.getInstance().getExecutor().execute(runnable);
    }

    /** Runs the action on the calling thread, retrying after delayMs until it succeeds; the last failure is logged. */
    public static void runWithRetries(RetryableAction action, int delayMs, int retries, String tag) {
        // attempt counts from 1. With retries 3, failures on attempts 1 and 2 log a warning and
        // sleep, and a third failure logs the error and stops. With retries 0 or 1 there is one
        // try and no sleep.
        for (int attempt = 1; ; attempt++) {
            try {
                action.execute();
                return;
            } catch (Exception e) {
                if (attempt >= retries) {
                    ErrorLogger.logError(tag, "Action failed after " + attempt + " attempts", e);
                    return;
                }
                ErrorLogger.logWarning(tag, "Attempt " + attempt + " failed: " + e);
                try {
                    Thread.sleep(delayMs);
                } catch (InterruptedException ie) {
                    // The interrupt flag is restored and the loop ends without logging an error
                    // for the interrupted run.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
