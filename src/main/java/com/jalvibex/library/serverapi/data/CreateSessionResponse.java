package com.jalvibex.library.serverapi.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/** The report server's answer to a new session: its id and whether this device may report. */
public class CreateSessionResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public String sessionId;
    public boolean disabled;

    /** Null when the text is not a session answer. */
    public static CreateSessionResponse fromJsonString(String json) {
        try {
            JSONObject object = new JSONObject(json);
            CreateSessionResponse response = new CreateSessionResponse();
            response.sessionId = object.getString("session_id");
            response.disabled = object.optBoolean("disabled");
            return response;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
