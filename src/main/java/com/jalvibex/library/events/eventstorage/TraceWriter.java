/*
 * Records trace events through FileEventWriter and keeps two pieces of in-memory state: the
 * declared traces in registration order, and the latest value for each trace name. addTrace stamps
 * the name on the event, updates the latest value, then hands the event to accept. addMetric and
 * addView build events from metrics and views and send them the same way. loadTraces restores
 * latest values from earlier files, and writeHeader writes the declarations as a JSON array next
 * to the written traces.
 */
package com.jalvibex.library.events.eventstorage;

import com.jalvibex.library.events.MetricEvent;
import com.jalvibex.library.events.ViewEvent;
import com.jalvibex.library.json.JsonUtils;
import com.jalvibex.library.serverapi.data.event.Trace;
import com.jalvibex.library.serverapi.data.event.TraceEvent;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/** Trace values over time, with the declared traces and the last value of each. */
class TraceWriter extends FileEventWriter<TraceEvent> {
    /**
     * Keyed by trace name, so registering a name again replaces its declaration but keeps the
     * position it first had.
     */
    private final LinkedHashMap<String, Trace> declarations = new LinkedHashMap<>();
    private final HashMap<String, Object> values = new HashMap<>();

    TraceWriter() {
        super("r");
    }

    void registerTrace(Trace trace) {
        synchronized (declarations) {
            declarations.put(trace.name, trace);
        }
    }

    boolean addTrace(String name, TraceEvent traceEvent) {
        if (traceEvent == null) {
            return false;
        }
        // The name argument overrides any name the event already carried, so the stored latest
        // value and the recorded event agree.
        traceEvent.name = name;
        setTraceValue(name, traceEvent);
        return accept(traceEvent, false);
    }

    void setTraceValue(String name, TraceEvent traceEvent) {
        synchronized (values) {
            values.put(name, traceEvent == null ? null : traceEvent.value);
        }
    }

    Object getTraceValue(String name) {
        synchronized (values) {
            return values.get(name);
        }
    }

    void addMetric(MetricEvent metric) {
        TraceEvent event = new TraceEvent().withValue(metric.value);
        event.timestamp = metric.timestamp;
        addTrace(metric.name, event);
    }

    void addView(ViewEvent view) {
        TraceEvent event = new TraceEvent().withValue(view.name);
        event.timestamp = view.timestamp;
        addTrace("view", event);
    }

    /** Takes the last value of each trace from the files; returns how many values were read. */
    long loadTraces(List<String> filenames) {
        List<TraceEvent> loaded = readEvents(filenames, 0);
        // Applied in list order, so when a name appears more than once the last event in the list
        // sets its value.
        for (TraceEvent event : loaded) {
            setTraceValue(event.name, event);
        }
        return loaded.size();
    }

    void writeTraces(List<String> filenames, long count, String destFilename) throws IOException {
        writeEvents(filenames, count, destFilename, "traces", 1);
    }

    @Override
    protected void writeHeader(Writer writer) throws IOException {
        // Held while the declarations are copied, so a concurrent registerTrace cannot change the
        // map during iteration.
        synchronized (declarations) {
            writer.append(",\"declarations\":")
                    .append(JsonUtils.toJsonArray(new ArrayList<>(declarations.values())).toString());
        }
    }
}
