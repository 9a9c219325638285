/*
 * Wraps the single message object of the server's answer to an added message and converts it both
 * ways through ReceivedMessage.
 */
package com.jalvibex.library.serverapi.data.feedback;

import com.jalvibex.library.json.JsonObjectCreator;
import com.jalvibex.library.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/** The server's copy of a message the user sent. */
public class AddMessageResponse implements JsonSerializable {
    public ReceivedMessage message;

    public static final JsonObjectCreator<AddMessageResponse> FROM_JSON_CREATOR = new JsonObjectCreator<AddMessageResponse>() {
        @Override
        public AddMessageResponse create(JSONObject object) throws JSONException {
            AddMessageResponse response = new AddMessageResponse();
            // getJSONObject throws JSONException when message is missing or not an object, so such
            // an answer fails instead of yielding a null message.
            response.message = ReceivedMessage.FROM_JSON_CREATOR.create(object.getJSONObject("message"));
            return response;
        }
    };

    @Override
    public JSONObject toJsonObject() {
        try {
            // message must be set before this call; a null message throws NullPointerException.
            return new JSONObject().put("message", message.toJsonObject());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
