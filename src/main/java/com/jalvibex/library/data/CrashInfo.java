/*
 * Turns a throwable into a record that can be serialized and written as JSON. ExceptionInfo copies
 * the class name, the message and the stack frames as strings, and recurses into the cause chain.
 * CrashInfo adds the thread name, the handled flag, the NDK flag, the uuid and the timestamp.
 * toJsonObject nests the exception, and each cause sits under its parent's "cause" key.
 */
package com.jalvibex.library.data;

import com.jalvibex.library.json.JsonSerializable;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A crash or a caught exception, as it goes into a report. */
public class CrashInfo implements Serializable, JsonSerializable {
    private static final long serialVersionUID = 1L;

    /** One exception of the chain: its class name, message, stack frames and cause. */
    public static class ExceptionInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        public String name;
        public String reason;
        public ArrayList<String> frames = new ArrayList<>();
        public ExceptionInfo cause;

        public ExceptionInfo() {
        }

        /**
         * Builds one ExceptionInfo per link in the cause chain; recursion stops at a null cause or
         * at a throwable that is its own cause.
         */
        public ExceptionInfo(Throwable throwable) {
            name = throwable.getClass().getName();
            reason = throwable.getMessage();
            // Each frame is kept as the text of StackTraceElement.toString.
            for (StackTraceElement element : throwable.getStackTrace()) {
                frames.add(element.toString());
            }
            Throwable next = throwable.getCause();
            if (next != null && next != throwable) {
                cause = new ExceptionInfo(next);
            }
        }

        JSONObject toJsonObject() throws JSONException {
            JSONObject result = new JSONObject().put("name", name).put("reason", reason).put("frames", new JSONArray(frames));
            // The "cause" key is left out entirely when there is no cause.
            return cause == null ? result : result.put("cause", cause.toJsonObject());
        }
    }

    public ExceptionInfo exception;
    public String uuid;
    public long timestamp;
    public boolean isNdkCrash;
    public boolean handled;
    public String thread;

    public CrashInfo() {
    }

    public CrashInfo(Thread thread, Throwable throwable, boolean handled) {
        this(thread, new ExceptionInfo(throwable), handled);
    }

    public CrashInfo(Thread thread, ExceptionInfo exception, boolean handled) {
        // Keeps only the thread's name; a null thread gives a null name.
        this.thread = thread == null ? null : thread.getName();
        this.exception = exception;
        this.handled = handled;
    }

    @Override
    public JSONObject toJsonObject() {
        try {
            // Neither constructor sets uuid or timestamp, so callers must set them; JSONObject.put
            // with a null value removes the key, so a null uuid, thread or exception is simply
            // missing from the output.
            return new JSONObject().put("uuid", uuid).put("timestamp", timestamp).put("ndk", isNdkCrash)
                    .put("handled", handled).put("thread", thread)
                    .put("exception", exception == null ? null : exception.toJsonObject());
        } catch (JSONException e) {
            // JSONException is turned into an unchecked exception, so callers need no checked
            // exception handling.
            throw new IllegalStateException(e);
        }
    }
}
