/*
 * Supplies CartTotalsCache instances for injection, built from a PreferenceStorage and a Gson
 * instance. Each get() call resolves both providers and constructs a fresh cache object, and
 * create() is a static shortcut to the constructor.
 */
package store.panda.client.domain.usecase;

import com.google.gson.Gson;

import store.panda.client.data.local.PreferenceStorage;

public final class CartStorageFactory implements dagger.internal.Factory<CartTotalsCache> {
  private final javax.inject.Provider<PreferenceStorage> preferenceStorageProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  public CartStorageFactory(javax.inject.Provider<PreferenceStorage> preferenceStorageProvider, javax.inject.Provider<Gson> gsonProvider) {
    // These null checks apply only when assertions are enabled, so a null provider can otherwise
    // slip through until get().
    assert preferenceStorageProvider != null;
    this.preferenceStorageProvider = preferenceStorageProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public CartTotalsCache get() {
    return new CartTotalsCache(preferenceStorageProvider.get(), gsonProvider.get());
  }

  public static dagger.internal.Factory<CartTotalsCache> create(javax.inject.Provider<PreferenceStorage> preferenceStorageProvider, javax.inject.Provider<Gson> gsonProvider) {
    return new CartStorageFactory(preferenceStorageProvider, gsonProvider);
  }
}
