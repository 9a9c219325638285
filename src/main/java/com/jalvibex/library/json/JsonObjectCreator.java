/*
 * Builds an instance of a JsonSerializable type from a parsed JSONObject.
 */
package com.jalvibex.library.json;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonObjectCreator<T extends JsonSerializable> {
    T create(JSONObject jsonObject) throws JSONException;
}
