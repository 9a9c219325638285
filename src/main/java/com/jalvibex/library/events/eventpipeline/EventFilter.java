package com.jalvibex.library.events.eventpipeline;

public interface EventFilter<T> {
    /** The object to pass on (possibly replaced), or null to drop it. */
    T filter(T object);

    /** Whether the filter now drops everything that follows. */
    boolean isFiltered();
}
