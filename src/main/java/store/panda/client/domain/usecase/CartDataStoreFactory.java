/*
 * Supplies a CategoryRepository for injection, built from a PandaApi and an Android Context. Each
 * get() call resolves both providers at that moment and constructs a new repository, and create()
 * is a static shortcut to the constructor.
 */
package store.panda.client.domain.usecase;

import android.content.Context;

import store.panda.client.data.remote.PandaApi;

public final class CartDataStoreFactory implements dagger.internal.Factory<CategoryRepository> {
  private final javax.inject.Provider<PandaApi> apiProvider;

  private final javax.inject.Provider<Context> contextProvider;

  public CartDataStoreFactory(javax.inject.Provider<PandaApi> apiProvider, javax.inject.Provider<Context> contextProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later in get().
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public CategoryRepository get() {
    return new CategoryRepository(apiProvider.get(), contextProvider.get());
  }

  public static dagger.internal.Factory<CategoryRepository> create(javax.inject.Provider<PandaApi> apiProvider,
                                             javax.inject.Provider<Context> contextProvider) {
    return new CartDataStoreFactory(apiProvider, contextProvider);
  }
}
