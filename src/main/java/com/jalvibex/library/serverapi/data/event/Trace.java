/*
 * Declares a trace by name and value type and writes that pair as JSON. The type field is a free
 * string that nothing here ties to the Type enum.
 */
package com.jalvibex.library.serverapi.data.event;

import com.jalvibex.library.json.JsonSerializable;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/** The declaration of a trace: its name and the type of its values. */
public class Trace implements JsonSerializable {
    public enum Type {
        String,
        Number,
        Boolean;

        @Override
        public java.lang.String toString() {
            // Lowercases with a fixed locale, so Number always prints as "number" whatever the
            // device language.
            return name().toLowerCase(Locale.ENGLISH);
        }
    }

    public String name;
    public String type;

    public Trace withName(String name) {
        this.name = name;
        return this;
    }

    public Trace withType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public JSONObject toJsonObject() {
        try {
            // org.json removes a key when null is put, so a null name or type is simply absent.
            return new JSONObject().put("name", name).put("type", type);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
