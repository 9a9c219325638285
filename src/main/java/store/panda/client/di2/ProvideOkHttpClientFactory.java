package store.panda.client.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.data.remote.UnsafeOkHttpFactory;
import store.panda.client.domain.usecase.CountryProvider;
import store.panda.client.domain.usecase.LongHolder;

/**
 * Supplies the OkHttpClient that NetworkModule builds from a context, preference storage,
 * LongHolder, CountryProvider and UnsafeOkHttpFactory.
 */
public final class ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    private final Provider<Context> context;

    private final Provider<PreferenceStorage> cache;

    private final Provider<LongHolder> productInteractor;

    private final Provider<CountryProvider> userInteractor;

    private final Provider<UnsafeOkHttpFactory> remoteService;

    /**
     * The asserts only run with JVM assertions enabled; with them off, a null dependency fails
     * later, inside provideOkHttpClient.
     */
    public ProvideOkHttpClientFactory(NetworkModule module, Provider<Context> context, Provider<PreferenceStorage> cache, Provider<LongHolder> productInteractor, Provider<CountryProvider> userInteractor, Provider<UnsafeOkHttpFactory> remoteService) {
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
    public OkHttpClient get() {
        return provideOkHttpClient();
    }

    /**
     * Each dependency's a() runs on every call, in the parameter order of
     * module.provideOkHttpClient; swapping arguments of the same type would compile unnoticed.
     */
    public OkHttpClient provideOkHttpClient() {
        return Preconditions.checkNotNull(module.provideOkHttpClient(context.get(), cache.get(), productInteractor.get(), userInteractor.get(), remoteService.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(NetworkModule module, Provider<Context> context, Provider<PreferenceStorage> cache, Provider<LongHolder> productInteractor, Provider<CountryProvider> userInteractor, Provider<UnsafeOkHttpFactory> remoteService) {
        return new ProvideOkHttpClientFactory(module, context, cache, productInteractor, userInteractor, remoteService);
    }
}
