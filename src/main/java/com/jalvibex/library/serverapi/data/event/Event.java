package com.jalvibex.library.serverapi.data.event;

import com.jalvibex.library.json.JsonSerializable;
import com.jalvibex.library.json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** A timestamped record of the session; stored one JSON object per record. */
public abstract class Event implements JsonSerializable {
    public long timestamp;

    protected Event() {
        this(System.currentTimeMillis());
    }

    protected Event(long timestamp) {
        this.timestamp = timestamp;
    }

    /** The timestamp plus the given key/value pairs; null values are left out. */
    protected JSONObject json(Object... keyValues) {
        try {
            JSONObject result = new JSONObject().put("timestamp", timestamp);
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                if (keyValues[i + 1] != null) {
                    result.put((String) keyValues[i], JsonUtils.toJsonCompatible(keyValues[i + 1]));
                }
            }
            return result;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static String optString(JSONObject object, String key) {
        return object.isNull(key) ? null : object.optString(key);
    }
}
