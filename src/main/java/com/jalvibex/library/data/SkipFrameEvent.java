/*
 * A timeline event that marks where a stretch of skipped frames starts or ends. It is read from
 * JSON through FROM_JSON_CREATOR and written with toJsonObject, and the type travels by its enum
 * name.
 */
package com.jalvibex.library.data;

import com.jalvibex.library.json.JsonObjectCreator;
import com.jalvibex.library.serverapi.data.event.Event;

import org.json.JSONObject;

/** Marks where the recorder started (Start) and stopped (End) skipping frames. */
public class SkipFrameEvent extends Event {
    public enum Type {
        Start,
        End
    }

    public Type type;

    public static final JsonObjectCreator<SkipFrameEvent> FROM_JSON_CREATOR = new JsonObjectCreator<SkipFrameEvent>() {
        @Override
        public SkipFrameEvent create(JSONObject object) {
            // optString gives "" for a missing key, so a missing or unknown type makes
            // Type.valueOf throw IllegalArgumentException; a missing timestamp becomes 0.
            return new SkipFrameEvent(Type.valueOf(object.optString("type")), object.optLong("timestamp"));
        }
    };

    public SkipFrameEvent(Type type, long timestamp) {
        super(timestamp);
        this.type = type;
    }

    @Override
    public JSONObject toJsonObject() {
        // Writes the type by enum name, the same form that Type.valueOf reads back.
        return json("type", type.name());
    }
}
