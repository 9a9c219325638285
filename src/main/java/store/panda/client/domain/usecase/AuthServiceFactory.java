/*
 * A Dagger Factory for AuthService. It stores providers for PandaApi, ProfileRepository and
 * PreferenceStorage after asserting that each is non-null when assertions are on, and every get()
 * builds a new AuthService.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.data.remote.PandaApi;

public final class AuthServiceFactory implements Factory<AuthService> {
    private final Provider<PandaApi> remoteProvider;
    private final Provider<ProfileRepository> profileRepositoryProvider;
    private final Provider<PreferenceStorage> preferencesProvider;

    public AuthServiceFactory(
            Provider<PandaApi> remoteProvider,
            Provider<ProfileRepository> profileRepositoryProvider,
            Provider<PreferenceStorage> preferencesProvider) {
        assert remoteProvider != null;
        this.remoteProvider = remoteProvider;
        assert profileRepositoryProvider != null;
        this.profileRepositoryProvider = profileRepositoryProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public AuthService get() {
        // Passes the providers' values in AuthService's constructor order: remote, profile
        // repository, preferences.
        return new AuthService(remoteProvider.get(), profileRepositoryProvider.get(), preferencesProvider.get());
    }

    /**
     * A static shortcut for the constructor that returns the Factory interface type.
     */
    public static Factory<AuthService> create(
            Provider<PandaApi> remoteProvider,
            Provider<ProfileRepository> profileRepositoryProvider,
            Provider<PreferenceStorage> preferencesProvider) {
        return new AuthServiceFactory(remoteProvider, profileRepositoryProvider, preferencesProvider);
    }
}
