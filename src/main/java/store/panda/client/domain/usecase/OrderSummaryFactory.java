package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.data.local.DeviceInfo;
import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.data.remote.PandaApi;

/**
 * Builds SplitInteractor instances for Dagger: each get() takes the current DeviceInfo,
 * PreferenceStorage and PandaApi from their providers and passes them in exactly that order, which
 * must match the interactor's constructor. No instance is kept between calls, and create() just
 * wraps the constructor. The asserts reject null providers only when Java assertions are enabled.
 */
public final class OrderSummaryFactory implements Factory<SplitInteractor> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<PreferenceStorage> preferenceStorageProvider;

  private final Provider<PandaApi> remoteServiceProvider;

  public OrderSummaryFactory(
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<PreferenceStorage> preferenceStorageProvider,
      Provider<PandaApi> remoteServiceProvider) {
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
    assert preferenceStorageProvider != null;
    this.preferenceStorageProvider = preferenceStorageProvider;
    assert remoteServiceProvider != null;
    this.remoteServiceProvider = remoteServiceProvider;
  }

  @Override
  public SplitInteractor get() {
    return new SplitInteractor(
        deviceInfoProvider.get(), preferenceStorageProvider.get(), remoteServiceProvider.get());
  }

  public static Factory<SplitInteractor> create(
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<PreferenceStorage> preferenceStorageProvider,
      Provider<PandaApi> remoteServiceProvider) {
    return new OrderSummaryFactory(deviceInfoProvider, preferenceStorageProvider, remoteServiceProvider);
  }
}
