package com.jalvibex.library.events;

import com.jalvibex.library.serverapi.data.event.TraceEvent;

import java.util.HashMap;

/** Supplies the current values of all traces when the events are flushed. */
public interface TraceProvider {
    HashMap<String, TraceEvent> getTraces();
}
