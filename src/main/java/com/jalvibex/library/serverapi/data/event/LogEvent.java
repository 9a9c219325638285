/*
 * Records one app log line with a numeric level and its text, and converts it to and from a flat
 * JSON object.
 */
package com.jalvibex.library.serverapi.data.event;

import com.jalvibex.library.json.JsonObjectCreator;

import org.json.JSONObject;

/** A log line of the app, with its JalvibexLogLevel value. */
public class LogEvent extends Event {
    public int level;
    public String message;

    public static final JsonObjectCreator<LogEvent> FROM_JSON_CREATOR = new JsonObjectCreator<LogEvent>() {
        @Override
        public LogEvent create(JSONObject object) {
            // A missing level reads as 0 and a null message stays null. The implicit constructor
            // uses the current time, so the stored timestamp is set afterwards.
            LogEvent event = new LogEvent().withLevel(object.optInt("level")).withMessage(optString(object, "message"));
            event.timestamp = object.optLong("timestamp");
            return event;
        }
    };

    public LogEvent withLevel(int level) {
        this.level = level;
        return this;
    }

    public LogEvent withMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public JSONObject toJsonObject() {
        return json("level", level, "message", message);
    }
}
