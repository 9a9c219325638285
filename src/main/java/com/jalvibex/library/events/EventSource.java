package com.jalvibex.library.events;

import com.jalvibex.library.serverapi.data.event.TraceEvent;

import java.util.HashMap;

/** A recording module; its current trace values are taken into each report. */
public interface EventSource extends RecordingLifecycle {
    /** The module's current trace values by name, or null when it has none. */
    HashMap<String, TraceEvent> getTraces();
}
