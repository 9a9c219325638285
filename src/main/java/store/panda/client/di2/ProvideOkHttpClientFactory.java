package store.panda.client.di2;

import android.content.Context;

import dagger.a.c_2;
import dagger.a.g_2;

import javax.a.a_2;

import okhttp3.OkHttpClient;

import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.data.remote.UnsafeOkHttpFactory;
import store.panda.client.domain.usecase.CountryProvider;
import store.panda.client.domain.usecase.LongHolder;

/**
 * Supplies the OkHttpClient that NetworkModule builds from a context, preference storage,
 * LongHolder, CountryProvider and UnsafeOkHttpFactory.
 */
public final class ProvideOkHttpClientFactory implements c_2<OkHttpClient> {
    private final NetworkModule module;

    private final a_2<Context> context;

    private final a_2<PreferenceStorage> cache;

    private final a_2<LongHolder> productInteractor;

    private final a_2<CountryProvider> userInteractor;

    private final a_2<UnsafeOkHttpFactory> remoteService;

    /**
     * The asserts only run with JVM assertions enabled; with them off, a null dependency fails
     * later, inside provideOkHttpClient.
     */
    public ProvideOkHttpClientFactory(NetworkModule module, a_2<Context> context, a_2<PreferenceStorage> cache, a_2<LongHolder> productInteractor, a_2<CountryProvider> userInteractor, a_2<UnsafeOkHttpFactory> remoteService) {
        assert module != null;
        this.module = module;
        assert context != null;
        this.context = context;
        assert cache != null;
        this.cache = cache;
        assert productInteractor != null;
        this.productInteractor = productInteractor;
        assert userInteractor != null;
        this.userInteractor = userInteractor;
        assert remoteService != null;
        this.remoteService = remoteService;
    }

    @Override
    public OkHttpClient a() {
        return provideOkHttpClient();
    }

    /**
     * Each dependency's a() runs on every call, in the parameter order of
     * module.provideOkHttpClient; swapping arguments of the same type would compile unnoticed.
     */
    public OkHttpClient provideOkHttpClient() {
        return g_2.a(module.provideOkHttpClient(context.a(), cache.a(), productInteractor.a(), userInteractor.a(), remoteService.a()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static c_2<OkHttpClient> create(NetworkModule module, a_2<Context> context, a_2<PreferenceStorage> cache, a_2<LongHolder> productInteractor, a_2<CountryProvider> userInteractor, a_2<UnsafeOkHttpFactory> remoteService) {
        return new ProvideOkHttpClientFactory(module, context, cache, productInteractor, userInteractor, remoteService);
    }
}
