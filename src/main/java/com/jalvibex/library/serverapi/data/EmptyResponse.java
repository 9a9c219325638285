/*
 * Success-only server answer: FROM_JSON_CREATOR ignores the JSON it receives and builds an empty
 * instance, and toJsonObject returns an empty object, so no fields travel either way.
 */
package com.jalvibex.library.serverapi.data;

import com.jalvibex.library.json.JsonObjectCreator;
import com.jalvibex.library.json.JsonSerializable;

import org.json.JSONObject;

/** An answer that carries nothing but success. */
public class EmptyResponse implements JsonSerializable {
    public static final JsonObjectCreator<EmptyResponse> FROM_JSON_CREATOR = new JsonObjectCreator<EmptyResponse>() {
        @Override
        public EmptyResponse create(JSONObject jsonObject) {
            return new EmptyResponse();
        }
    };

    @Override
    public JSONObject toJsonObject() {
        return new JSONObject();
    }
}
