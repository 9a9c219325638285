/*
 * Models a conversation message as the server sends it, with its direction, read state, creation
 * time and the app version it came from, and maps it to and from JSON. The reader requires only
 * id; every other field falls back to a default. The nested environment and app objects are
 * created with each instance, so the version can be set and written without null checks. The enum
 * values travel as lowercase names.
 */
package com.jalvibex.library.serverapi.data.feedback;

import com.jalvibex.library.json.JsonObjectCreator;
import com.jalvibex.library.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/** A message as the server holds it. A synthetic one (the greeting) exists only on the device. */
public class ReceivedMessage implements Message, JsonSerializable {
    public enum Status {
        Unread,
        Read
    }

    public static class Environment {
        public App app = new App();
    }

    public static class App {
        public String version;
    }

    public String id;
    public String text;
    public MessageType type = MessageType.Developer;
    public Status status = Status.Unread;
    public long created_on;
    /** The app version of the previous message, when it differs from this one's. */
    public String versionChangedFrom;
    public Environment environment = new Environment();
    public boolean isSynthetic;

    public static final JsonObjectCreator<ReceivedMessage> FROM_JSON_CREATOR = new JsonObjectCreator<ReceivedMessage>() {
        @Override
        public ReceivedMessage create(JSONObject object) throws JSONException {
            ReceivedMessage message = new ReceivedMessage();
            message.id = object.getString("id");
            message.text = object.optString("text");
            // Anything but exactly "developer", a missing type included, becomes Client, although
            // a new instance defaults to Developer.
            message.type = "developer".equals(object.optString("type")) ? MessageType.Developer : MessageType.Client;
            // Likewise only "read" gives Read; anything else is Unread.
            message.status = "read".equals(object.optString("status")) ? Status.Read : Status.Unread;
            message.created_on = object.optLong("created_on");
            // The isNull guard keeps a missing or JSON-null value as Java null; optString alone
            // would turn it into a string.
            message.versionChangedFrom = object.isNull("version_changed_from") ? null : object.optString("version_changed_from");
            // Walks environment and then app one step at a time, so a missing object at either
            // level gives a null version instead of an exception.
            JSONObject app = object.optJSONObject("environment") == null ? null : object.optJSONObject("environment").optJSONObject("app");
            message.environment.app.version = app == null || app.isNull("version") ? null : app.optString("version");
            return message;
        }
    };

    @Override
    public MessageType getType() {
        return type;
    }

    @Override
    public long getTimestamp() {
        return created_on;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public JSONObject toJsonObject() {
        try {
            // type and status are written as lowercase names, the strings the reader compares
            // against. isSynthetic is not written, so a message read back is never synthetic.
            return new JSONObject().put("id", id).put("text", text).put("type", type.name().toLowerCase())
                    .put("status", status.name().toLowerCase()).put("created_on", created_on)
                    .put("version_changed_from", versionChangedFrom)
                    .put("environment", new JSONObject().put("app", new JSONObject().put("version", environment.app.version)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
