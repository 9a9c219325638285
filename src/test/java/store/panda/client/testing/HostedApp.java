package store.panda.client.testing;

import android.content.Context;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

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
        clickDebounceOn();
        super.onCreate();
    }

    /**
     * ButterKnife's @OnClick debounce is one static flag, switched back on by a View.post after each click. A test that
     * ends before that post runs (the looper is cleared between tests), or a click on a view not yet attached, leaves
     * it off, and every later @OnClick in the process is ignored. A process starts with it on: so does each test.
     */
    static void clickDebounceOn() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected String endpointAtStart() throws Exception {
        return PandaServer.start(0);
    }
}
