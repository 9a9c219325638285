package store.panda.client.testing;

import android.content.Context;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import javax.inject.Provider;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.OkHttpClient;

import store.panda.client.PandaoApplication;
import store.panda.client.component.AppComponentImpl;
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
        pushHostThroughReplacement();
        super.onCreate();
        keepNoIdleConnections();
    }

    /**
     * OkHttp 3.14.9 puts back a new connection whose socket a cancelled call closed (a screen that goes unsubscribes
     * while its request connects) as idle, hands it to the next call without a health check, and that call retries it
     * without end. Tests close screens with requests in flight all the time; with no idle connection kept, each
     * connection is closed once its call is done.
     */
    @SuppressWarnings("unchecked")
    void keepNoIdleConnections() {
        try {
            Field provider = AppComponentImpl.class.getDeclaredField("okHttpClientProvider");
            provider.setAccessible(true);
            OkHttpClient client = ((Provider<OkHttpClient>) provider.get(getAppComponent())).get();
            Field delegate = client.connectionPool().getClass().getDeclaredField("delegate");
            delegate.setAccessible(true);
            Object pool = delegate.get(client.connectionPool());
            Field maxIdle = pool.getClass().getDeclaredField("maxIdleConnections");
            maxIdle.setAccessible(true);
            maxIdle.setInt(pool, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A device's proxy setting for the development push host (ApiService.sendPush's absolute address): http requests for
     * notifications.dev.example, and only those, go through 127.0.0.1 at the replacement's port, whose PushHost stands
     * in for it. OkHttp takes the process's default selector when its client is built (in onCreate); it is set once a
     * process and reads the port of the replacement the app was created with last.
     */
    static synchronized void pushHostThroughReplacement() {
        ProxySelector previous = ProxySelector.getDefault();
        if (previous instanceof PushHostProxy) return;
        ProxySelector.setDefault(new PushHostProxy(previous));
    }

    static final class PushHostProxy extends ProxySelector {
        private final ProxySelector previous;

        PushHostProxy(ProxySelector previous) {
            this.previous = previous;
        }

        @Override
        public List<Proxy> select(URI uri) {
            if (!"http".equals(uri.getScheme()) || !"notifications.dev.example".equals(uri.getHost())) return previous.select(uri);
            return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", URI.create(endpoint).getPort())));
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
            previous.connectFailed(uri, address, e);
        }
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
