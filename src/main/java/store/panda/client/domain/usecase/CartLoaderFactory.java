package store.panda.client.domain.usecase;

import store.panda.client.data.remote.PandaApi;

public final class CartLoaderFactory implements dagger.a.c_2 {
  private final javax.a.a_2<PandaApi> apiProvider;

  private final javax.a.a_2<CartTotalsCache> storageProvider;

  public CartLoaderFactory(javax.a.a_2<PandaApi> apiProvider, javax.a.a_2<CartTotalsCache> storageProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public Object a() {
    return get();
  }

  public CartLoader get() {
    return new CartLoader(apiProvider.a(), storageProvider.a());
  }

  public static dagger.a.c_2<CartLoader> create(javax.a.a_2<PandaApi> apiProvider, javax.a.a_2<CartTotalsCache> storageProvider) {
    return new CartLoaderFactory(apiProvider, storageProvider);
  }
}
