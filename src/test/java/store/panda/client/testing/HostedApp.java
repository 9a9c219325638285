package store.panda.client.testing;

import android.content.Context;

import store.panda.client.PandaoApplication;
import store.panda.server.PandaServer;

/**
 * The manifest's Application as a process finds it after the debug screen saved a custom endpoint: the preference
 * key_endpoint holds the address of a fresh backend replacement before onCreate builds the API client from it.
 * Robolectric creates the Application before a test can write preferences, so tests name this class in @Config.
 */
public class HostedApp extends PandaoApplication {
    /** The base URL the app created last was pointed at. */
    public static String endpoint;

    @Override
    public void onCreate() {
        try {
            endpoint = endpointAtStart();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        getSharedPreferences("jin_pref_file", Context.MODE_PRIVATE).edit().putString("key_endpoint", endpoint).commit();
        super.onCreate();
    }

    protected String endpointAtStart() throws Exception {
        return PandaServer.start(0);
    }
}
