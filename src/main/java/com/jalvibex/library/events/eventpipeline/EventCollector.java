/*
 * Gathers events in memory: each event passed to process or write runs through the inherited
 * filter and sink, and every non-null result is appended in arrival order.
 */
package com.jalvibex.library.events.eventpipeline;

import com.jalvibex.library.serverapi.data.event.Event;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EventCollector<T extends Event> extends EventProcessor {
    private final List<T> events = new ArrayList<>();

    public void process(T event) {
        event = (T) super.process(event);

        if (event == null) {
            return;
        }

        events.add(event);
    }

    public List<T> getEvents() {
        // Returns the backing list itself, so later calls to process keep adding to what the
        // caller holds.
        return events;
    }

    @Override
    public void write(Object object) throws IOException {
        process((T) object);
    }
}
