// Stand-in for the phone-verification SDK (libverify, not served by any registry): its push transport.
// There is no push service on this device: no GCM token is ever issued. A push handed in by the app is
// relayed the way the SDK does it, as the local "direct push" broadcast the app listens for.
package ru.pelraro.libverify.api;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

public final class VerificationFactory {

    public interface GcmTokenListener {
        void onTokenReceived(String token);
    }

    private VerificationFactory() {
    }

    public static void onAppCreated(Context context, boolean directPushEnabled) {
    }

    /** No push service here, so the listener is never called. */
    public static void requestGcmToken(Context context, GcmTokenListener listener) {
    }

    public static void deliverGcmMessageIntent(Context context, String from, Map<String, String> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        final String payload = data.containsKey("payload") ? data.get("payload") : new JSONObject(data).toString();
        final String id = data.containsKey("id") ? data.get("id") : UUID.randomUUID().toString();
        final Intent intent = new Intent("ru.pelraro.libverify.direct_push")
                .putExtra("direct_push_payload", payload)
                .putExtra("direct_push_id", id);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
