/*
 * Stores one touch action and position as an event and converts it to and from JSON.
 */
package com.jalvibex.library.serverapi.data.event;

import com.jalvibex.library.json.JsonObjectCreator;

import org.json.JSONObject;

/** A touch on the screen, in screen pixels, with its MotionEvent action. */
public class TouchEvent extends Event {
    public int action;
    public float x;
    public float y;

    public static final JsonObjectCreator<TouchEvent> FROM_JSON_CREATOR = new JsonObjectCreator<TouchEvent>() {
        @Override
        public TouchEvent create(JSONObject object) {
            TouchEvent event = new TouchEvent();
            event.timestamp = object.optLong("timestamp");
            event.action = object.optInt("action");
            // optDouble gives NaN for a missing key, so an event stored without coordinates comes
            // back with NaN, not 0; a missing action reads as 0.
            event.x = (float) object.optDouble("x");
            event.y = (float) object.optDouble("y");
            return event;
        }
    };

    @Override
    public JSONObject toJsonObject() {
        return json("action", action, "x", (double) x, "y", (double) y);
    }
}
