/*
 * Implementing types turn themselves into a JSONObject on request.
 */
package com.jalvibex.library.json;

import org.json.JSONObject;

public interface JsonSerializable {
    JSONObject toJsonObject();
}
