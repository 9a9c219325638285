/*
 * Supplies CartLoader instances for injection, pairing a PandaApi with the CartTotalsCache that
 * the loader writes totals into. Each get() pulls both dependencies from their providers and
 * builds a new loader.
 */
package store.panda.client.domain.usecase;

import store.panda.client.data.remote.PandaApi;

public final class CartLoaderFactory implements dagger.internal.Factory<CartLoader> {
  private final javax.inject.Provider<PandaApi> apiProvider;

  private final javax.inject.Provider<CartTotalsCache> storageProvider;

  public CartLoaderFactory(javax.inject.Provider<PandaApi> apiProvider, javax.inject.Provider<CartTotalsCache> storageProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  /**
   * Whether loaders share one cache depends on how the CartTotalsCache provider is bound.
   */
  public CartLoader get() {
    return new CartLoader(apiProvider.get(), storageProvider.get());
  }

  public static dagger.internal.Factory<CartLoader> create(javax.inject.Provider<PandaApi> apiProvider, javax.inject.Provider<CartTotalsCache> storageProvider) {
    return new CartLoaderFactory(apiProvider, storageProvider);
  }
}
