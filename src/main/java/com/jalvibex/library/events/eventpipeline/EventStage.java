package com.jalvibex.library.events.eventpipeline;

import java.io.IOException;

/** A step of the event pipeline that takes objects one by one. */
public interface EventStage<T> {
    void write(Object object) throws IOException;

    /** Whether a filter has cut the stream short. */
    boolean isFiltered();
}
