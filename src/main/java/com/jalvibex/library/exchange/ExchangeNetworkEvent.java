/*
 * Holds one HTTP exchange as public fields and builds it from a JSON string; being Serializable,
 * an instance can be stored or passed as a whole.
 */
package com.jalvibex.library.exchange;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/** An HTTP exchange reported by a wrapper or a web view, in the form they hand it over. */
public class ExchangeNetworkEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String url;
    public String method;
    public int status;
    public String body;
    public String error;
    public String no_body_reason;
    public boolean isSupplement;
    public long timestamp = System.currentTimeMillis();

    public static ExchangeNetworkEvent fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        ExchangeNetworkEvent event = new ExchangeNetworkEvent();
        // isNull is checked first because optString would turn a JSON null into a string; a
        // missing or null id, body, error or no_body_reason stays Java null.
        event.id = object.isNull("id") ? null : object.optString("id");
        // A missing url becomes an empty string, method defaults to GET and status to 0.
        event.url = object.optString("url");
        event.method = object.optString("method", "GET");
        event.status = object.optInt("status");
        event.body = object.isNull("body") ? null : object.optString("body");
        event.error = object.isNull("error") ? null : object.optString("error");
        event.no_body_reason = object.isNull("no_body_reason") ? null : object.optString("no_body_reason");
        event.isSupplement = object.optBoolean("supplement");
        // Falls back to the creation time set by the field initializer when the JSON has no
        // timestamp.
        event.timestamp = object.optLong("timestamp", event.timestamp);
        return event;
    }
}
