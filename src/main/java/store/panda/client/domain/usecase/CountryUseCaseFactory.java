/*
 * Builds a CountryUseCase from five providers: Android Context, PandaApi, PreferenceStorage,
 * CountryProvider and DeviceInfo. The constructor stores the providers after asserting each is
 * non-null, which is checked only with assertions enabled. get resolves all five on every call and
 * creates a new use case, so any sharing of those dependencies comes from the providers' own
 * scoping.
 */
package store.panda.client.domain.usecase;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.data.local.DeviceInfo;
import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.data.remote.PandaApi;

public final class CountryUseCaseFactory implements Factory<CountryUseCase> {
  private final Provider<Context> contextProvider;
  private final Provider<PandaApi> apiProvider;
  private final Provider<PreferenceStorage> storageProvider;
  private final Provider<CountryProvider> countryProviderProvider;
  private final Provider<DeviceInfo> deviceInfoProvider;

  public CountryUseCaseFactory(Provider<Context> contextProvider, Provider<PandaApi> apiProvider,
    Provider<PreferenceStorage> storageProvider, Provider<CountryProvider> countryProviderProvider,
    Provider<DeviceInfo> deviceInfoProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert countryProviderProvider != null;
    this.countryProviderProvider = countryProviderProvider;
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public CountryUseCase get() {
    // Argument order must match the CountryUseCase constructor: context first, then API, storage,
    // country provider and device info.
    return new CountryUseCase(contextProvider.get(), apiProvider.get(), storageProvider.get(), countryProviderProvider.get(),
      deviceInfoProvider.get());
  }

  public static Factory<CountryUseCase> create(Provider<Context> contextProvider,
    Provider<PandaApi> apiProvider, Provider<PreferenceStorage> storageProvider,
    Provider<CountryProvider> countryProviderProvider, Provider<DeviceInfo> deviceInfoProvider) {
    // create is a plain static wrapper around the constructor.
    return new CountryUseCaseFactory(contextProvider, apiProvider, storageProvider, countryProviderProvider,
      deviceInfoProvider);
  }
}
