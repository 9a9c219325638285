package store.panda.client.di2;

import com.google.gson.Gson;

import dagger.a.c_2;
import dagger.a.g_2;

import javax.a.a_2;

import okhttp3.OkHttpClient;

import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.data.remote.PandaApi;

/**
 * Supplies the PandaApi that NetworkModule builds from preference storage, Gson and the
 * OkHttpClient.
 */
public final class ProvideRemoteApiFactory implements c_2<PandaApi> {
    private final NetworkModule module;

    private final a_2<PreferenceStorage> cache;

    private final a_2<Gson> gson;

    private final a_2<OkHttpClient> okHttpClient;

    public ProvideRemoteApiFactory(NetworkModule module, a_2<PreferenceStorage> cache, a_2<Gson> gson, a_2<OkHttpClient> okHttpClient) {
        assert module != null;
        this.module = module;
        assert cache != null;
        this.cache = cache;
        assert gson != null;
        this.gson = gson;
        assert okHttpClient != null;
        this.okHttpClient = okHttpClient;
    }

    @Override
    public PandaApi a() {
        return provideRemoteApi();
    }

    /**
     * All three dependencies are asked on every call; nothing here keeps one client or API
     * instance.
     */
    public PandaApi provideRemoteApi() {
        return g_2.a(module.provideApiService(cache.a(), gson.a(), okHttpClient.a()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static c_2<PandaApi> create(NetworkModule module, a_2<PreferenceStorage> cache, a_2<Gson> gson, a_2<OkHttpClient> okHttpClient) {
        return new ProvideRemoteApiFactory(module, cache, gson, okHttpClient);
    }
}
