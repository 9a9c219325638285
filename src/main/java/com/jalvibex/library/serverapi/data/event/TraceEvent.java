/*
 * Holds one value of a named trace at a point in time, and converts it to and from JSON.
 */
package com.jalvibex.library.serverapi.data.event;

import com.jalvibex.library.json.JsonObjectCreator;

import org.json.JSONObject;

/** One value of a named trace at a point in time. */
public class TraceEvent extends Event {
    public String name;
    public Object value;

    public static final JsonObjectCreator<TraceEvent> FROM_JSON_CREATOR = new JsonObjectCreator<TraceEvent>() {
        @Override
        public TraceEvent create(JSONObject object) {
            // isNull is true for both a missing key and a JSON null, so either gives a Java null
            // value instead of the JSONObject.NULL sentinel.
            TraceEvent event = new TraceEvent().withValue(object.isNull("value") ? null : object.opt("value"));
            event.name = optString(object, "name");
            event.timestamp = object.optLong("timestamp");
            return event;
        }
    };

    public TraceEvent withValue(Object value) {
        this.value = value;
        return this;
    }

    @Override
    public JSONObject toJsonObject() {
        // A null value is skipped by Event.json, so such a trace point is written without a value
        // key.
        return json("name", name, "value", value);
    }
}
