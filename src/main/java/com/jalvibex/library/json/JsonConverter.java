package com.jalvibex.library.json;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/** Values between plain Java objects and org.json, for the wrapper bridges. */
public final class JsonConverter {
    private JsonConverter() {
    }

    public static Object serialize(Object value) throws JSONException {
        return JsonUtils.toJsonCompatible(value);
    }

    public static HashMap<String, Object> deserializeMap(JSONObject jsonObject) throws JSONException {
        return JsonUtils.toMap(jsonObject);
    }
}
