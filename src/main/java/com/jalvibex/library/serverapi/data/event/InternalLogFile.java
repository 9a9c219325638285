package com.jalvibex.library.serverapi.data.event;

import com.jalvibex.library.json.JsonSerializable;
import com.jalvibex.library.json.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** The internal log file of a report: the same layout the log writers produce. */
public class InternalLogFile implements JsonSerializable {
    public int version;
    public List<InternalLogEvent> logs;

    @Override
    public JSONObject toJsonObject() {
        try {
            return new JSONObject().put("version", version).put("logs", JsonUtils.toJsonArray(logs));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
