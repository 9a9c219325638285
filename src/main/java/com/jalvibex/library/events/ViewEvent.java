package com.jalvibex.library.events;

/** The screen the user is on. */
public class ViewEvent {
    public final String name;
    public final long timestamp;

    public ViewEvent(String name) {
        this.name = name;
        this.timestamp = System.currentTimeMillis();
    }
}
