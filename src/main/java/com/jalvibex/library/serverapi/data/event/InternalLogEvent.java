/*
 * Wraps one diagnostic message of the library as an event, with a JSON round trip and a copy
 * constructor that keeps the original timestamp.
 */
package com.jalvibex.library.serverapi.data.event;

import com.jalvibex.library.json.JsonObjectCreator;

import org.json.JSONObject;

/** A diagnostic message of the library itself. */
public class InternalLogEvent extends Event {
    public String message;

    public static final JsonObjectCreator<InternalLogEvent> FROM_JSON_CREATOR = new JsonObjectCreator<InternalLogEvent>() {
        @Override
        public InternalLogEvent create(JSONObject object) {
            InternalLogEvent event = new InternalLogEvent().withMessage(optString(object, "message"));
            // The no-argument constructor stamps the current time, so the stored timestamp has to
            // be written back afterwards; a missing one becomes 0.
            event.timestamp = object.optLong("timestamp");
            return event;
        }
    };

    public InternalLogEvent() {
    }

    /** A copy with the same timestamp and message. */
    public InternalLogEvent(InternalLogEvent other) {
        super(other.timestamp);
        message = other.message;
    }

    public InternalLogEvent withMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public JSONObject toJsonObject() {
        return json("message", message);
    }
}
