package com.jalvibex.library.events;

/** Hears the library's system events, such as "app_state" and "network", with their values. */
public interface EventListener {
    void onEvent(String eventName, Object value);
}
