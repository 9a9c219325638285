/*
 * A Dagger factory for CacheUseCase. Each get() asks both providers for their current
 * PreferenceStorage and RequestCache and passes them, in that order, to a new instance. Nothing is
 * kept between calls, so whether instances share stores depends only on how the providers are
 * scoped. The asserts reject null providers only when Java assertions are enabled.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.data.request.RequestCache;
import store.panda.client.data.local.PreferenceStorage;

public final class CacheUseCaseFactory implements Factory<CacheUseCase> {
  private final Provider<PreferenceStorage> preferenceStorageProvider;

  private final Provider<RequestCache> cacheStoreProvider;

  public CacheUseCaseFactory(
      Provider<PreferenceStorage> preferenceStorageProvider, Provider<RequestCache> cacheStoreProvider) {
    assert preferenceStorageProvider != null;
    this.preferenceStorageProvider = preferenceStorageProvider;
    assert cacheStoreProvider != null;
    this.cacheStoreProvider = cacheStoreProvider;
  }

  @Override
  public CacheUseCase get() {
    return new CacheUseCase(preferenceStorageProvider.get(), cacheStoreProvider.get());
  }

  public static Factory<CacheUseCase> create(
      Provider<PreferenceStorage> preferenceStorageProvider, Provider<RequestCache> cacheStoreProvider) {
    return new CacheUseCaseFactory(preferenceStorageProvider, cacheStoreProvider);
  }
}
