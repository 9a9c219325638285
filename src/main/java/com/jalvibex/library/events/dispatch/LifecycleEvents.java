package com.jalvibex.library.events.dispatch;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.events.EventListener;
import com.jalvibex.library.events.JalvibexLogLevel;
import com.jalvibex.library.events.TraceProvider;
import com.jalvibex.library.events.eventstorage.EventRecorder;
import com.jalvibex.library.serverapi.data.event.GeneralEvent;
import com.jalvibex.library.serverapi.data.event.TraceEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * The event bus of a session: records what the app and the library's modules report while
 * recording is enabled and not paused, and tells the listener about system events at any time.
 */
public class LifecycleEvents extends EventRecorder {
    private volatile boolean enabled;
    private volatile EventListener eventListener;
    private volatile TraceProvider traceProvider;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setTraceProvider(TraceProvider traceProvider) {
        this.traceProvider = traceProvider;
    }

    /** Whether events are taken now: recording enabled and not paused by the app. */
    public boolean isRecording() {
        return enabled && !JalvibexCore.getInstance().isPaused();
    }

    public void log(String str, JalvibexLogLevel level) {
        logWithLevel(str, level);
    }

    @Override
    public void logWithLevel(String str, JalvibexLogLevel level) {
        if (isRecording()) {
            super.logWithLevel(str, level);
        }
    }

    public void event(GeneralEvent event) {
        if (isRecording()) {
            recordUserEvent(event);
        }
    }

    /** A trace from the app; a "___" name is a system trace, which the listener also hears. */
    public void trace(String name, TraceEvent traceEvent) {
        if (isRecording()) {
            recordTrace(name, traceEvent);
        }
        if (name != null && name.startsWith("___") && name.length() > 3) {
            notifyListener(name.substring(3), traceEvent == null ? null : traceEvent.value);
        }
    }

    /** A system trace from a module; record false only tells the listener. */
    public void systemTrace(String name, Object value, boolean record) {
        if (record && isRecording()) {
            writeTrace(name, new TraceEvent().withValue(value));
        }
        notifyListener(name, value);
    }

    private void notifyListener(String name, Object value) {
        EventListener listener = eventListener;
        if (listener != null) {
            listener.onEvent(name, value);
        }
    }

    /** Writes the current trace values of all modules, then everything queued, to disk. */
    @Override
    public void flush() {
        TraceProvider provider = traceProvider;
        if (provider != null && isRecording()) {
            HashMap<String, TraceEvent> traces = provider.getTraces();
            for (Map.Entry<String, TraceEvent> trace : traces.entrySet()) {
                writeTrace(trace.getKey(), trace.getValue());
            }
        }
        super.flush();
    }
}
