package com.jalvibex.library.events.eventpipeline;

/** Watches the objects that pass the filter. */
public interface EventSink<T> {
    void observe(T object);
}
