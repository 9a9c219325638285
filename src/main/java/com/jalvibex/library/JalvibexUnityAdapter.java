/*
 * Bridges calls from Unity, which arrive as JSON strings and plain ints, into the typed Jalvibex
 * API, converting JSON to maps or values and ints to enums first. Frame calls go to the
 * ScreenCapture singleton instead. Single values travel wrapped as {"value": ...} in both
 * directions. setAttribute and trace share one scratch ValueHolder and may only touch it while
 * locked on it. Traces whose names start with "___" are also recorded in a map that getEventsState
 * exposes.
 */
package com.jalvibex.library;

import android.app.Activity;
import android.graphics.Rect;

import com.jalvibex.library.capture.ScreenCapture;
import com.jalvibex.library.data.CrashInfo;
import com.jalvibex.library.data.IssueSeverity;
import com.jalvibex.library.events.JalvibexLogLevel;
import com.jalvibex.library.json.JsonConverter;
import com.jalvibex.library.serverapi.data.event.TraceEvent;
import com.jalvibex.library.util.JalvibexLogger;
import com.jalvibex.library.util.ValueHolder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class JalvibexUnityAdapter {

    private static final boolean sIsVerbose = false;
    private static final String sLogTag = "JalvibexUnityAdapter";
    /**
     * Every single value crosses the bridge under this key, for example 5 is sent as {"value":5}.
     */
    private static final String VALUE_NAME = "value";
    /**
     * Keyed by trace name with the "___" prefix removed and written only while locked on the map
     * itself.
     */
    private static final HashMap<String, TraceEvent> sSystemTracesMap = new HashMap<>();

    /**
     * Scratch output slot for getValue, shared by setAttribute and trace, so it is read and
     * written only inside synchronized blocks on this object.
     */
    private static final ValueHolder<Object> mValueHolder = new ValueHolder<>();

    static public void launch(Activity root, String appToken, String optionsJson) {
        Jalvibex.launch(root, appToken, getMap(optionsJson));
    }

    static public void showReportDialog(String title, String body, int severity) {
        Jalvibex.showReportDialog(title, body, IssueSeverity.fromIntValue(severity));
    }

    static public void event(String name, String metaJson) {
        Jalvibex.event(name, getMap(metaJson));
    }

    static public void upload(String title, String body, int severity) {
        Jalvibex.upload(title, body, IssueSeverity.fromIntValue(severity));
    }

    static public void log(String message, int level) {
        Jalvibex.log(message, JalvibexLogLevel.fromIntValue(level));
    }

    static public void setAttribute(String name, String valueJson) {
        boolean success = false;
        Object value = null;
        // The value is copied out under the lock so that the Jalvibex call below runs without
        // holding it.
        synchronized (mValueHolder) {
            // When getValue returns false for null, unparsable or keyless input, success stays
            // false and the attribute is not set at all.
            if (getValue(valueJson, mValueHolder)) {
                success = true;
                value = mValueHolder.value;
            }
        }
        if (success) {
            Jalvibex.setAttribute(name, value);
        }
    }

    static public void clearAttribute(String name) {
        Jalvibex.clearAttribute(name);
    }

    static public String getAttribute(String name) {
        return getJsonString(Jalvibex.getAttribute(name));
    }

    static public void setEmail(String value) {
        Jalvibex.setEmail(value);
    }

    static public String getEmail() {
        return Jalvibex.getEmail();
    }

    static public void pause() {
        Jalvibex.pause();
    }

    static public void resume() {
        Jalvibex.resume();
    }

    static public void trace(String name, String valueJson) {
        boolean success = false;
        Object value = null;
        synchronized (mValueHolder) {
            if (getValue(valueJson, mValueHolder)) {
                success = true;
                value = mValueHolder.value;
            }
        }
        if (success) {
            Jalvibex.trace(name, value);
            // Traces prefixed with "___" are system traces and are also kept locally
            if (name != null && name.startsWith("___") && name.length() > "___".length()) {
                synchronized (sSystemTracesMap) {
                    // A later trace with the same suffix replaces the earlier entry, so the map
                    // holds only the latest value per name.
                    sSystemTracesMap.put(name.substring("___".length()), new TraceEvent().withValue(value));
                }
            }
        }
    }

    static public HashMap<String, TraceEvent> getEventsState() {
        // Returns the same map instance that trace writes to, not a copy.
        return sSystemTracesMap;
    }

    static public void showFeedbackActivity() {
        Jalvibex.showFeedbackActivity(null);
    }

    static public void setDefaultFeedbackGreeting(String value) {
        Jalvibex.setDefaultFeedbackGreeting(value);
    }

    static public void logException(CrashInfo.ExceptionInfo exceptionInfo, boolean isHandled) {
        Jalvibex.reportException(exceptionInfo, isHandled);
    }

    static public void throwException() {
        CrashTrigger.crash();
    }

    //region privacy

    static public void addSecureRectangle(Rect rect) {
        Jalvibex.addSecureRectangle(rect);
    }

    static public void removeAllSecureRectangles() {
        Jalvibex.removeAllSecureRectangles();
    }

    static public void removeSecureRectangle(Rect rect) {
        Jalvibex.removeSecureRectangle(rect);
    }

    static public ArrayList<Rect> getAllSecureRectangles() {
        return Jalvibex.getAllSecureRectangles();
    }

    //endregion

    static public void stop() {
        Jalvibex.stop();
    }

    static public void relaunch(String optionsJson) {
        Jalvibex.relaunch(getMap(optionsJson));
    }

    static public void onNewFrame(ByteBuffer buffer, int width, int height, int textureId, long timestamp) {
        // Hands a rendered frame's pixels and metadata to ScreenCapture; the no-argument overload
        // below only signals that frame handling is done.
        ScreenCapture.getInstance().submitFrame(buffer, width, height, textureId, timestamp);
    }

    static public void onNewFrame() {
        ScreenCapture.getInstance().onFrameDone();
    }

    static public boolean isReadyForNewGlFrame() {
        // Lets the Unity side check whether ScreenCapture can take another frame before producing
        // one.
        return ScreenCapture.getInstance().isReady();
    }

    static private String getJsonString(Object value) {
        String result = null;
        if (value != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                // JsonConverter output is wrapped under "value", so an attribute 5 comes back as
                // {"value":5}; a serialization error is logged and yields null, the same as a null
                // attribute.
                jsonObject.put(VALUE_NAME, JsonConverter.serialize(value));
                result = jsonObject.toString();
            } catch (Exception e) {
                JalvibexLogger.error(sLogTag, "Can't serialize value: " + value.toString(), e);
            }
        }
        return result;
    }

    static private boolean getValue(String jsonString, ValueHolder<Object> valueHolder) {

        // With no input nothing is written to the holder, and callers skip the Jalvibex call.
        if (jsonString == null) {
            return false;
        }

        // Arrays and objects are passed on as raw JSON text
        if (jsonString.startsWith("{\"value\":")
            && jsonString.length() > "{\"value\":".length() + 1) {
                // For example in {"value":[1,2]} the prefix is 9 characters long, so charAt(9) is
                // '['. The length check requires at least two characters after the prefix, which
                // keeps this index in range.
                char valueChar = jsonString.charAt("{\"value\":".length());
                if (valueChar == '[' || valueChar == '{') {
                    // The substring drops the prefix and the final character, the closing brace,
                    // leaving "[1,2]". Input with a space after the colon misses this fast path
                    // and is parsed below.
                    valueHolder.value = jsonString.substring("{\"value\":".length(), jsonString.length()-1);
                    return true;
                }
        }

        try {
            // Scalars such as {"value":3.5} or {"value":"text"} are parsed here and stored as the
            // object org.json returns for that key.
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has(VALUE_NAME)) {
                valueHolder.value = jsonObject.get(VALUE_NAME);
                return true;
            } else {
                // Valid JSON without a "value" key is logged and rejected, so the caller skips its
                // Jalvibex call.
                JalvibexLogger.warning(sLogTag, "Can't deserialize value: " + jsonString);
            }
        } catch (Exception e) {
            JalvibexLogger.error(sLogTag, "Can't deserialize value: " + jsonString, e);
        }

        return false;
    }

    /**
     * Returns null for null input or a parse failure, and that null is passed on to Jalvibex
     * unchanged.
     */
    static private HashMap<String, Object> getMap(String json) {
        HashMap<String, Object> result = null;
        if (json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // The whole object is converted by JsonConverter into a HashMap. A syntax error at
                // this stage leaves result null and is only logged.
                result = JsonConverter.deserializeMap(jsonObject);
            } catch (Exception e) {
                JalvibexLogger.error(sLogTag, "Failed to parse launch options: " + json, e);
            }
        }
        return result;
    }

    private JalvibexUnityAdapter() {}
}
