/*
 * Fans one event out to a fixed list of listeners: the constructor copies the given list, so later
 * changes to that list don't reach this listener, and null entries are skipped.
 */
package com.jalvibex.library.events;

import java.util.ArrayList;
import java.util.List;

/** Passes each event to every listener, in order. */
public class CompositeEventListener implements EventListener {
    private final List<EventListener> listeners;

    public CompositeEventListener(List<EventListener> listeners) {
        this.listeners = new ArrayList<>(listeners);
    }

    @Override
    public void onEvent(String eventName, Object value) {
        for (EventListener listener : listeners) {
            if (listener != null) {
                listener.onEvent(eventName, value);
            }
        }
    }
}
