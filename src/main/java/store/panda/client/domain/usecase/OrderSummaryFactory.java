package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.data.local.DeviceInfo;
import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.data.remote.PandaApi;

/**
 * Dagger factory for SplitInteractor. Each get() builds a new instance, so whether one is shared
 * depends only on how the caller scopes this factory.
 */
public final class OrderSummaryFactory implements Factory<SplitInteractor> {
  private final Provider<DeviceInfo> dataSourceProvider;

  private final Provider<PreferenceStorage> localStoreProvider;

  private final Provider<PandaApi> remoteServiceProvider;

  public OrderSummaryFactory(
      Provider<DeviceInfo> dataSourceProvider,
      Provider<PreferenceStorage> localStoreProvider,
      Provider<PandaApi> remoteServiceProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is accepted
    // here and fails later in get().
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert localStoreProvider != null;
    this.localStoreProvider = localStoreProvider;
    assert remoteServiceProvider != null;
    this.remoteServiceProvider = remoteServiceProvider;
  }

  /**
   * Providers are read in the SplitInteractor constructor's order: device info, then preferences,
   * then the API.
   */
  @Override
  public SplitInteractor get() {
    return new SplitInteractor(
        dataSourceProvider.get(), localStoreProvider.get(), remoteServiceProvider.get());
  }

  public static Factory<SplitInteractor> create(
      Provider<DeviceInfo> dataSourceProvider,
      Provider<PreferenceStorage> localStoreProvider,
      Provider<PandaApi> remoteServiceProvider) {
    return new OrderSummaryFactory(dataSourceProvider, localStoreProvider, remoteServiceProvider);
  }
}
