/*
 * A Dagger Factory for ProfileRepository. It keeps providers for PandaApi, PreferenceStorage,
 * CrashlyticsTracker and CountersManager, asserting that each is non-null when assertions are on.
 * Every get() builds a new ProfileRepository from fresh provider values.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.data.remote.PandaApi;

public final class ProfileRepositoryFactory implements Factory<ProfileRepository> {
    private final Provider<PandaApi> remoteProvider;
    private final Provider<PreferenceStorage> preferencesProvider;
    /**
     * Its value fills the constructor parameter that ProfileRepository stores as the tracker that
     * receives user ids.
     */
    private final Provider<CrashlyticsTracker> crashlyticsTrackerProvider;
    private final Provider<CountersManager> countersProvider;

    public ProfileRepositoryFactory(
            Provider<PandaApi> remoteProvider,
            Provider<PreferenceStorage> preferencesProvider,
            Provider<CrashlyticsTracker> crashlyticsTrackerProvider,
            Provider<CountersManager> countersProvider) {
        assert remoteProvider != null;
        this.remoteProvider = remoteProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert crashlyticsTrackerProvider != null;
        this.crashlyticsTrackerProvider = crashlyticsTrackerProvider;
        assert countersProvider != null;
        this.countersProvider = countersProvider;
    }

    @Override
    public ProfileRepository get() {
        // The arguments follow ProfileRepository's constructor order: remote, preferences,
        // tracker, counters.
        return new ProfileRepository(remoteProvider.get(), preferencesProvider.get(), crashlyticsTrackerProvider.get(), countersProvider.get());
    }

    /**
     * A static shortcut for the constructor that returns the Factory interface type.
     */
    public static Factory<ProfileRepository> create(
            Provider<PandaApi> remoteProvider,
            Provider<PreferenceStorage> preferencesProvider,
            Provider<CrashlyticsTracker> crashlyticsTrackerProvider,
            Provider<CountersManager> countersProvider) {
        return new ProfileRepositoryFactory(remoteProvider, preferencesProvider, crashlyticsTrackerProvider, countersProvider);
    }
}
