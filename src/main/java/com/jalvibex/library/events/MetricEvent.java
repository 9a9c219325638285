package com.jalvibex.library.events;

/** A measured value of the device or app, such as cpu load or free memory. */
public class MetricEvent {
    public final String name;
    public final double value;
    public final long timestamp;

    public MetricEvent(String name, double value) {
        this.name = name;
        this.value = value;
        this.timestamp = System.currentTimeMillis();
    }
}
