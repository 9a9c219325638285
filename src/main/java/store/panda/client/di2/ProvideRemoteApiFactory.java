/*
 * Creates the PandaApi by feeding PreferenceStorage, Gson and OkHttpClient instances into
 * NetworkModule.provideApiService. All three inputs arrive through providers, so nothing is
 * resolved until get(). Each get() resolves all three inputs again before calling the module.
 */
package store.panda.client.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.data.remote.PandaApi;

public final class ProvideRemoteApiFactory implements Factory<PandaApi> {
    private final NetworkModule module;

    private final Provider<PreferenceStorage> preferenceStorage;

    private final Provider<Gson> gson;

    /**
     * Stored unresolved; the client is fetched only inside provideRemoteApi, after the storage and
     * Gson have been obtained.
     */
    private final Provider<OkHttpClient> okHttpClient;

    public ProvideRemoteApiFactory(NetworkModule module, Provider<PreferenceStorage> preferenceStorage, Provider<Gson> gson, Provider<OkHttpClient> okHttpClient) {
        assert module != null;
        this.module = module;
        assert preferenceStorage != null;
        this.preferenceStorage = preferenceStorage;
        assert gson != null;
        this.gson = gson;
        assert okHttpClient != null;
        this.okHttpClient = okHttpClient;
    }

    @Override
    public PandaApi get() {
        return provideRemoteApi();
    }

    public PandaApi provideRemoteApi() {
        // Evaluation order is preferenceStorage, then gson, then okHttpClient; an exception from
        // an earlier provider stops the later ones from running, and a null PandaApi from the
        // module becomes a NullPointerException.
        return Preconditions.checkNotNull(module.provideApiService(preferenceStorage.get(), gson.get(), okHttpClient.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PandaApi> create(NetworkModule module, Provider<PreferenceStorage> preferenceStorage, Provider<Gson> gson, Provider<OkHttpClient> okHttpClient) {
        return new ProvideRemoteApiFactory(module, preferenceStorage, gson, okHttpClient);
    }
}
