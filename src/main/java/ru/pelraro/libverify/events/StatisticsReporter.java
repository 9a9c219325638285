package ru.pelraro.libverify.events;

import java.util.Map;

/**
 * Reports events and uncaught exceptions. Params maps extra names to values, both strings,
 * alongside the event type.
 */
public interface StatisticsReporter {

    /**
     * Put event into statistics queue
     *
     * @param event           an event type
     * @param params          another parameters associated with the event
     */
    void reportEvent(StatisticsEvent event, Map<String, String> params);

    /**
     * Put exception with stack trace into statistics queue
     *
     * @param thread    Thread
     * @param exception Throwable
     * @param fatal     boolean
     */
    void reportUncaughtException(Thread thread, Throwable exception, boolean fatal);
}
