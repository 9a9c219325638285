package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.data.remote.PandaApi;

/**
 * A Dagger Factory whose product is DeliveryRepository, built from providers for PandaApi,
 * PreferenceStorage and ProfileRepository. Each provider is asserted non-null only when assertions
 * are enabled, and each get() returns a new instance.
 */
public final class SessionManagerFactory implements Factory<DeliveryRepository> {
    private final Provider<PandaApi> remoteProvider;
    private final Provider<PreferenceStorage> preferencesProvider;
    private final Provider<ProfileRepository> profileRepositoryProvider;

    public SessionManagerFactory(
            Provider<PandaApi> remoteProvider,
            Provider<PreferenceStorage> preferencesProvider,
            Provider<ProfileRepository> profileRepositoryProvider) {
        assert remoteProvider != null;
        this.remoteProvider = remoteProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert profileRepositoryProvider != null;
        this.profileRepositoryProvider = profileRepositoryProvider;
    }

    @Override
    public DeliveryRepository get() {
        // The arguments follow DeliveryRepository's constructor order: remote, preferences,
        // profile repository.
        return new DeliveryRepository(remoteProvider.get(), preferencesProvider.get(), profileRepositoryProvider.get());
    }

    /**
     * A static shortcut for the constructor that returns the Factory interface type.
     */
    public static Factory<DeliveryRepository> create(
            Provider<PandaApi> remoteProvider,
            Provider<PreferenceStorage> preferencesProvider,
            Provider<ProfileRepository> profileRepositoryProvider) {
        return new SessionManagerFactory(remoteProvider, preferencesProvider, profileRepositoryProvider);
    }
}
