/*
 * Holds a named event with an optional parameter map and converts it to and from one JSON object.
 * FROM_JSON_CREATOR rebuilds the event through the timestamp constructor and the chained setters.
 * toJsonObject goes through Event.json, which skips null values, so a missing name or params map
 * is left out of the output.
 */
package com.jalvibex.library.serverapi.data.event;

import com.jalvibex.library.json.JsonObjectCreator;
import com.jalvibex.library.json.JsonUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/** A named event with optional parameters. */
public class GeneralEvent extends Event {
    public String name;
    public HashMap<String, Object> params;

    public static final JsonObjectCreator<GeneralEvent> FROM_JSON_CREATOR = new JsonObjectCreator<GeneralEvent>() {
        @Override
        public GeneralEvent create(JSONObject object) throws JSONException {
            // optString gives Java null for a missing or JSON-null name, not an empty string; a
            // missing timestamp reads as 0.
            GeneralEvent event = new GeneralEvent(object.optLong("timestamp")).withName(optString(object, "name"));
            return event.withParams(JsonUtils.<Object>toMap(object.opt("params")));
        }
    };

    public GeneralEvent() {
    }

    public GeneralEvent(long timestamp) {
        super(timestamp);
    }

    public GeneralEvent withName(String name) {
        this.name = name;
        return this;
    }

    public GeneralEvent withParams(HashMap<String, Object> params) {
        this.params = params;
        return this;
    }

    @Override
    public JSONObject toJsonObject() {
        return json("name", name, "params", params);
    }
}
