package store.panda.client.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import store.panda.server.PandaServer;

/** Test helpers: the backend replacement in-process, the app pointed at it, waiting for answers. */
public final class Backend {
    private Backend() {
    }

    /** Starts the backend replacement on a free port and saves its base URL as the app's custom endpoint. */
    public static String startAndPointApp() throws Exception {
        String url = PandaServer.start(0);
        pointApp(url);
        return url;
    }

    /** The debug screen's setting: the base URL the app builds its API client from (ApiConfig). */
    public static void pointApp(String url) {
        RuntimeEnvironment.getApplication().getSharedPreferences("jin_pref_file", Context.MODE_PRIVATE)
                .edit().putString("key_endpoint", url).commit();
    }

    /** Runs the main looper (answers arrive on it) until the condition holds or the time is up. */
    public static boolean waitUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }
}
