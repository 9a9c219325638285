/*
 * Assembles an OkHttpClient through NetworkModule.provideOkHttpClient from five inputs, each
 * supplied by its own provider: a Context, PreferenceStorage, LongHolder, CountryProvider and
 * UnsafeOkHttpFactory. Construction only stores the module and providers; get() delegates to
 * provideOkHttpClient, which resolves every provider afresh and calls the module once per request.
 * Nothing is cached, so repeated get() calls yield as many clients as the module chooses to
 * create.
 */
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

public final class ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    private final Provider<Context> context;

    private final Provider<PreferenceStorage> preferenceStorage;

    private final Provider<LongHolder> longHolder;

    private final Provider<CountryProvider> countryProvider;

    private final Provider<UnsafeOkHttpFactory> unsafeOkHttpFactory;

    /**
     * Each assert guards one argument in declaration order; when assertions are disabled, a null
     * provider surfaces later as a NullPointerException inside get().
     */
    public ProvideOkHttpClientFactory(NetworkModule module, Provider<Context> context, Provider<PreferenceStorage> preferenceStorage, Provider<LongHolder> longHolder, Provider<CountryProvider> countryProvider, Provider<UnsafeOkHttpFactory> unsafeOkHttpFactory) {
        assert module != null;
        this.module = module;
        assert context != null;
        this.context = context;
        assert preferenceStorage != null;
        this.preferenceStorage = preferenceStorage;
        assert longHolder != null;
        this.longHolder = longHolder;
        assert countryProvider != null;
        this.countryProvider = countryProvider;
        assert unsafeOkHttpFactory != null;
        this.unsafeOkHttpFactory = unsafeOkHttpFactory;
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient();
    }

    public OkHttpClient provideOkHttpClient() {
        // Arguments are evaluated left to right, so context is fetched first and
        // unsafeOkHttpFactory last; if any provider throws, the later ones are never queried and
        // the module is not called.
        return Preconditions.checkNotNull(module.provideOkHttpClient(context.get(), preferenceStorage.get(), longHolder.get(), countryProvider.get(), unsafeOkHttpFactory.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static counterpart of the constructor, taking the same six arguments in the same order.
     */
    public static Factory<OkHttpClient> create(NetworkModule module, Provider<Context> context, Provider<PreferenceStorage> preferenceStorage, Provider<LongHolder> longHolder, Provider<CountryProvider> countryProvider, Provider<UnsafeOkHttpFactory> unsafeOkHttpFactory) {
        return new ProvideOkHttpClientFactory(module, context, preferenceStorage, longHolder, countryProvider, unsafeOkHttpFactory);
    }
}
