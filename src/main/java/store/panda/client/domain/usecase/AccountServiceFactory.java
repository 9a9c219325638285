/*
 * A Dagger Factory that builds AccountService from six Providers. The constructor asserts that
 * each provider is non-null and keeps it; these checks run only when assertions are enabled, so
 * otherwise a null provider is stored and fails later in get(). Each call to get() asks every
 * provider for a value and returns a new AccountService.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.local.DeviceInfo;
import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.data.remote.PandaApi;

public final class AccountServiceFactory implements Factory<AccountService> {
    private final Provider<PandaApi> remoteProvider;
    private final Provider<PreferenceStorage> preferencesProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<SplitInteractor> splitInteractorProvider;
    private final Provider<ProfileRepository> profileRepositoryProvider;
    private final Provider<CartTotalsCache> cartManagerProvider;

    public AccountServiceFactory(
            Provider<PandaApi> remoteProvider,
            Provider<PreferenceStorage> preferencesProvider,
            Provider<DeviceInfo> deviceInfoProvider,
            Provider<SplitInteractor> splitInteractorProvider,
            Provider<ProfileRepository> profileRepositoryProvider,
            Provider<CartTotalsCache> cartManagerProvider) {
        // Without assertions enabled this line does nothing, and a null provider would fail with a
        // NullPointerException in get().
        assert remoteProvider != null;
        this.remoteProvider = remoteProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert deviceInfoProvider != null;
        this.deviceInfoProvider = deviceInfoProvider;
        assert splitInteractorProvider != null;
        this.splitInteractorProvider = splitInteractorProvider;
        assert profileRepositoryProvider != null;
        this.profileRepositoryProvider = profileRepositoryProvider;
        assert cartManagerProvider != null;
        this.cartManagerProvider = cartManagerProvider;
    }

    @Override
    public AccountService get() {
        // The arguments must follow AccountService's constructor order: remote, preferences,
        // device info, split interactor, profile repository, cart totals cache.
        return new AccountService(remoteProvider.get(), preferencesProvider.get(), deviceInfoProvider.get(), splitInteractorProvider.get(), profileRepositoryProvider.get(), cartManagerProvider.get());
    }

    /**
     * A static shortcut equivalent to the constructor that returns the Factory interface type.
     */
    public static Factory<AccountService> create(
            Provider<PandaApi> remoteProvider,
            Provider<PreferenceStorage> preferencesProvider,
            Provider<DeviceInfo> deviceInfoProvider,
            Provider<SplitInteractor> splitInteractorProvider,
            Provider<ProfileRepository> profileRepositoryProvider,
            Provider<CartTotalsCache> cartManagerProvider) {
        return new AccountServiceFactory(remoteProvider, preferencesProvider, deviceInfoProvider, splitInteractorProvider, profileRepositoryProvider, cartManagerProvider);
    }
}
