/*
 * Captures this process's log output while recording. onResume starts a daemon thread that runs
 * logcat for the current pid and reads it line by line; onPause destroys the logcat process and
 * flushes. Each line becomes a LogEvent whose level comes from its first letter, passes the app's
 * LogFilter, and waits in a buffer that goes to the event dispatcher every 50 entries and on each
 * flush. One shared instance is reached through getInstance.
 */
package com.jalvibex.library.logs;

import android.os.Process;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.events.EventSource;
import com.jalvibex.library.events.JalvibexLogLevel;
import com.jalvibex.library.serverapi.data.event.LogEvent;
import com.jalvibex.library.serverapi.data.event.TraceEvent;
import com.jalvibex.library.util.ErrorLogger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

/** Reads the app's own logcat lines while recording and records them as log entries. */
public class LogCollector implements EventSource {
    private static final String TAG = "LogCollector";
    /**
     * Buffer size at which the reader thread flushes on its own.
     */
    private static final int BATCH = 50;
    private static final LogCollector instance = new LogCollector();

    private final ArrayList<LogEvent> buffer = new ArrayList<>();
    private volatile LogFilter filter;
    /**
     * Guarded by this object's lock, like reader below; reader is the only thread allowed to own
     * the logcat process, and null means capture is stopped.
     */
    private java.lang.Process logcat;
    private Thread reader;

    public static LogCollector getInstance() {
        return instance;
    }

    public void setFilter(LogFilter filter) {
        this.filter = filter;
    }

    /** Records the lines read so far. */
    public void flush() {
        ArrayList<LogEvent> events;
        synchronized (buffer) {
            events = new ArrayList<>(buffer);
            buffer.clear();
        }
        // Buffered lines are cleared either way, so they are dropped when the dispatcher is not
        // recording at flush time.
        if (!events.isEmpty() && JalvibexCore.getInstance().getEventDispatcher().isRecording()) {
            JalvibexCore.getInstance().getEventDispatcher().recordLogs(events);
        }
    }

    @Override
    public synchronized void onResume() {
        // At most one reader thread at a time; a second onResume while one runs does nothing.
        if (reader != null) {
            return;
        }
        reader = new Thread(new Runnable() {
            @Override
            public void run() {
                readLogcat();
            }
        }, "jalvibex-logcat");
        // A daemon, so the reader, mostly blocked on readLine, does not keep the process from
        // exiting.
        reader.setDaemon(true);
        reader.start();
    }

    @Override
    public synchronized void onPause() {
        if (logcat != null) {
            // Destroying the process ends its output stream, so the reader's readLine returns null
            // or throws and its loop ends.
            logcat.destroy();
            logcat = null;
        }
        // Cleared even if logcat has not started yet, so a reader that starts it afterwards sees
        // it is no longer current and destroys it.
        reader = null;
        flush();
    }

    private void readLogcat() {
        try {
            // "-T 1" starts at the newest line instead of replaying the whole log buffer, and
            // "--pid" limits output to this process.
            java.lang.Process process = Runtime.getRuntime().exec(new String[]{
                    "logcat", "-v", "brief", "-T", "1", "--pid=" + Process.myPid()});
            synchronized (this) {
                // A pause, or a pause and a new resume, may have come during exec; only the
                // current reader keeps its process.
                if (reader != Thread.currentThread()) {
                    process.destroy();
                    return;
                }
                logcat = process;
            }
            BufferedReader lines = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            for (String line; (line = lines.readLine()) != null; ) {
                add(line);
            }
        } catch (Exception e) {
            ErrorLogger.logWarning(TAG, "Log capture stopped: " + e);
        }
    }

    /** A "brief" line starts with its level letter, such as "W/Tag( 123): text". */
    private void add(String line) {
        // Blank lines and lines starting with a dash, such as logcat's buffer separators, are
        // skipped.
        if (line.isEmpty() || line.startsWith("-")) {
            return;
        }
        // For example, "E/Tag( 123): boom" gets Error; a letter outside the switch falls back to
        // Info.
        LogEvent event = new LogEvent().withLevel(levelOf(line.charAt(0)).getIntValue()).withMessage(line);
        LogFilter current = filter;
        if (current != null) {
            event = current.filter(event);
        }
        if (event == null) {
            return;
        }
        boolean full;
        synchronized (buffer) {
            buffer.add(event);
            // The size is checked inside the lock but the flush runs outside it, since flush takes
            // the lock itself.
            full = buffer.size() >= BATCH;
        }
        if (full) {
            flush();
        }
    }

    private static JalvibexLogLevel levelOf(char letter) {
        switch (letter) {
            case 'V':
                return JalvibexLogLevel.Verbose;
            case 'D':
                return JalvibexLogLevel.Debug;
            case 'W':
                return JalvibexLogLevel.Warning;
            case 'E':
            // Fatal has no level of its own here and counts as Error.
            case 'F':
                return JalvibexLogLevel.Error;
            default:
                return JalvibexLogLevel.Info;
        }
    }

    @Override
    public HashMap<String, TraceEvent> getTraces() {
        return null;
    }
}
