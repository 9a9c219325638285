/*
 * Reads and writes one page of conversation messages together with a flag for whether more remain,
 * handing each message to ReceivedMessage.
 */
package com.jalvibex.library.serverapi.data.feedback;

import com.jalvibex.library.json.JsonObjectCreator;
import com.jalvibex.library.json.JsonSerializable;
import com.jalvibex.library.json.JsonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** A page of the conversation, oldest first; hasMore tells whether older messages remain. */
public class GetMessagesResponse implements JsonSerializable {
    public ArrayList<ReceivedMessage> messages;
    public boolean hasMore;

    public static final JsonObjectCreator<GetMessagesResponse> FROM_JSON_CREATOR = new JsonObjectCreator<GetMessagesResponse>() {
        @Override
        public GetMessagesResponse create(JSONObject object) throws JSONException {
            GetMessagesResponse response = new GetMessagesResponse();
            // getJSONArray makes messages mandatory: a missing array throws JSONException, while
            // has_more falls back to false when absent.
            response.messages = JsonUtils.fromJsonArray(object.getJSONArray("messages"), ReceivedMessage.FROM_JSON_CREATOR);
            response.hasMore = object.optBoolean("has_more");
            return response;
        }
    };

    @Override
    public JSONObject toJsonObject() {
        try {
            // Uses the same keys the reader expects, messages and has_more.
            return new JSONObject().put("messages", JsonUtils.toJsonArray(messages)).put("has_more", hasMore);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
