package com.jalvibex.library.crash;

import com.jalvibex.library.data.CrashInfo;
import com.jalvibex.library.util.ErrorLogger;

import java.util.concurrent.CopyOnWriteArrayList;

/** Catches uncaught exceptions, tells the listeners, then hands the crash on to the app's handler. */
public class CrashCallbacks implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashCallbacks";

    public interface CrashListener {
        void onCrash(CrashInfo crashInfo);
    }

    private final CopyOnWriteArrayList<CrashListener> listeners = new CopyOnWriteArrayList<>();
    private Thread.UncaughtExceptionHandler previousHandler;
    private boolean installed;

    /** Adds the listener and installs this handler once. */
    public synchronized void addListener(CrashListener listener) {
        listeners.addIfAbsent(listener);
        if (!installed) {
            installed = true;
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        handleUncaught(thread, throwable, true);
    }

    /** passOn hands the crash to the handler that was installed before (which normally ends the app). */
    public void handleUncaught(Thread thread, Throwable throwable, boolean passOn) {
        try {
            CrashInfo crashInfo = new CrashInfo(thread, throwable, false);
            crashInfo.timestamp = System.currentTimeMillis();
            for (CrashListener listener : listeners) {
                listener.onCrash(crashInfo);
            }
        } catch (Throwable error) {
            ErrorLogger.logError(TAG, "Failed to handle a crash", error);
        }

        if (passOn && previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
