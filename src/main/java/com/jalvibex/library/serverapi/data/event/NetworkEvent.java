package com.jalvibex.library.serverapi.data.event;

import com.jalvibex.library.exchange.ExchangeNetworkEvent;
import com.jalvibex.library.json.JsonObjectCreator;

import org.json.JSONObject;

/**
 * One HTTP exchange (or a part of it). A supplement carries data that arrived later for the event
 * with the same id, such as a response body.
 */
public class NetworkEvent extends Event {
    public String id;
    public String url;
    public String method;
    public int status;
    public String body;
    public String error;
    public String no_body_reason;
    public boolean isSupplement;
    /** The exchange as a wrapper reported it; not stored. */
    public transient ExchangeNetworkEvent custom;

    public static final JsonObjectCreator<NetworkEvent> FROM_JSON_CREATOR = new JsonObjectCreator<NetworkEvent>() {
        @Override
        public NetworkEvent create(JSONObject object) {
            NetworkEvent event = new NetworkEvent();
            event.timestamp = object.optLong("timestamp");
            event.id = optString(object, "id");
            event.url = optString(object, "url");
            event.method = optString(object, "method");
            event.status = object.optInt("status");
            event.body = optString(object, "body");
            event.error = optString(object, "error");
            event.no_body_reason = optString(object, "no_body_reason");
            return event;
        }
    };

    public NetworkEvent() {
    }

    public NetworkEvent(ExchangeNetworkEvent exchange) {
        super(exchange.timestamp);
        id = exchange.id;
        url = exchange.url;
        method = exchange.method;
        status = exchange.status;
        body = exchange.body;
        error = exchange.error;
        isSupplement = exchange.isSupplement;
        custom = exchange;
    }

    /** Fills what this event lacks from a supplement of the same id. */
    public void merge(NetworkEvent supplement) {
        if (supplement.status != 0) {
            status = supplement.status;
        }
        if (supplement.body != null) {
            body = supplement.body;
            no_body_reason = null;
        }
        if (supplement.error != null) {
            error = supplement.error;
        }
    }

    @Override
    public JSONObject toJsonObject() {
        return json("id", id, "url", url, "method", method, "status", status, "body", body, "error", error,
                "no_body_reason", no_body_reason);
    }
}
