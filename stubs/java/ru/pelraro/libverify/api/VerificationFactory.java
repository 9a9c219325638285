// Stand-in for the phone-verification SDK (libverify, not served by any registry): its push transport.
// Asked for a GCM token, it issues one as the push service does (random, kept for the installed app); a caller
// may hand in its own as the push service would (issueGcmToken). A push handed in by the app is relayed the way
// the SDK does it, as the local "direct push" broadcast the app listens for.
package ru.pelraro.libverify.api;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public final class VerificationFactory {

    public interface GcmTokenListener {
        void onTokenReceived(String token);
    }

    /** The token the push service issued, per installed app (application context). */
    private static final Map<Context, String> TOKENS = new WeakHashMap<>();

    private VerificationFactory() {
    }

    /** What the push service does when it issues a token: kept for requestGcmToken and announced with the SDK's broadcast. */
    public static void issueGcmToken(Context context, String token) {
        synchronized (TOKENS) {
            TOKENS.put(context.getApplicationContext(), token);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent("ru.pelraro.libverify.gcm_token").putExtra("gcm_token", token));
    }

    public static void onAppCreated(Context context, boolean directPushEnabled) {
    }

    /** Hands the listener the token issued so far; the first request has one issued. */
    public static void requestGcmToken(Context context, GcmTokenListener listener) {
        String token;
        synchronized (TOKENS) {
            token = TOKENS.computeIfAbsent(context.getApplicationContext(), app -> UUID.randomUUID().toString());
        }
        listener.onTokenReceived(token);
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
