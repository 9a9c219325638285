/*
 * Base pipeline stage that runs an object through an optional filter, hands any non-null result to
 * an optional sink, and returns the result so subclasses can skip nulls.
 */
package com.jalvibex.library.events.eventpipeline;

public abstract class EventProcessor<T> implements EventStage<T> {
    private EventFilter<T> filter;
    private EventSink<T> sink;

    private boolean filtered;

    protected T process(T object) {
        if (filter != null) {
            object = filter.filter(object);
            // Refreshed after every filtered object; it stays false while no filter is set.
            filtered = filter.isFiltered();
        }

        if (sink != null && object != null) {
            sink.observe(object);
        }

        return object;
    }

    public void setSink(EventSink<T> sink) {
        this.sink = sink;
    }

    public void setFilter(EventFilter<T> filter) {
        this.filter = filter;
    }

    @Override
    public boolean isFiltered() {
        return filtered;
    }
}
