/*
 * Static entry point that forwards a JSONObject to JsonUtils for its string form; never
 * instantiated.
 */
package com.jalvibex.library.serialization;

import com.jalvibex.library.json.JsonUtils;

import org.json.JSONObject;

public final class JsonSerializer {
    private JsonSerializer() {
    }

    public static String toJsonString(JSONObject jsonObject) {
        return JsonUtils.toJsonString(jsonObject);
    }
}
