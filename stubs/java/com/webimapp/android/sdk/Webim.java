// Stand-in for the Webim client SDK (not served by any registry): builds a session that keeps the
// visitor's conversation on the device (no operator answers; see impl.LocalWebimSession).
package com.webimapp.android.sdk;

import android.content.Context;
import android.os.Bundle;

import com.webimapp.android.sdk.impl.LocalWebimSession;
import com.webimapp.android.sdk.impl.MagicConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Webim {
    private Webim() {
    }

    public static SessionBuilder newSessionBuilder() {
        return new SessionBuilder();
    }

    public static String getGcmSenderId() {
        return MagicConstants.WEBIM_GCM_SENDER_ID;
    }

    /** Reads the JSON under "data": {"type": "P.OM", "event": "add", "params": [...]}; null when absent or malformed. */
    public static WebimPushNotification parseGcmPushNotification(Bundle bundle) {
        String data = bundle.getString("data");
        if (data == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(data);
            String code = json.optString("type");
            WebimPushNotification.NotificationType type = null;
            for (WebimPushNotification.NotificationType t : WebimPushNotification.NotificationType.values()) {
                if (t.name().equals(code) || PUSH_CODES[t.ordinal()].equals(code)) {
                    type = t;
                }
            }
            JSONArray array = json.optJSONArray("params");
            List<String> params = new ArrayList<>();
            for (int i = 0; array != null && i < array.length(); i++) {
                params.add(array.getString(i));
            }
            return new Push(type, json.optString("event", null), Collections.unmodifiableList(params));
        } catch (JSONException e) {
            return null;
        }
    }

    // Wire codes of WebimPushNotification.NotificationType, in its order.
    private static final String[] PUSH_CODES = {"P.CR", "P.OA", "P.OF", "P.OM", "P.WM"};

    private static final class Push implements WebimPushNotification {
        private final NotificationType type;
        private final String event;
        private final List<String> params;

        Push(NotificationType type, String event, List<String> params) {
            this.type = type;
            this.event = event;
            this.params = params;
        }

        @Override public NotificationType getType() { return type; }
        @Override public String getEvent() { return event; }
        @Override public List<String> getParams() { return params; }
    }

    public enum PushSystem { NONE, GCM }

    public static class SessionBuilder {
        private Context context;
        private FatalErrorHandler errorHandler;
        private String accountName;
        private String location;
        private String prechatFields;
        private String visitorFields;
        private PushSystem pushSystem = PushSystem.NONE;

        private SessionBuilder() {
        }

        public SessionBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public SessionBuilder setErrorHandler(FatalErrorHandler errorHandler) {
            this.errorHandler = errorHandler;
            return this;
        }

        public SessionBuilder setAccountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

        public SessionBuilder setLocation(String location) {
            this.location = location;
            return this;
        }

        /**
         * build() never reads the prechat fields or the push system, so they change nothing in
         * this stub, unlike the Webim SDK, which sends them with the session.
         */
        public SessionBuilder setPrechatFields(String prechatFields) {
            this.prechatFields = prechatFields;
            return this;
        }

        public SessionBuilder setVisitorFieldsJson(String visitorFieldsJson) {
            this.visitorFields = visitorFieldsJson;
            return this;
        }

        public SessionBuilder setPushSystem(PushSystem pushSystem) {
            this.pushSystem = pushSystem;
            return this;
        }

        /** The conversation is kept per account, location and visitor for the life of the application. */
        public WebimSession build() {
            if (context == null || accountName == null || location == null) {
                throw new IllegalArgumentException("context, account name and location are required");
            }
            return new LocalWebimSession(context, accountName + "/" + location + "/" + visitorFields, errorHandler);
        }
    }
}
