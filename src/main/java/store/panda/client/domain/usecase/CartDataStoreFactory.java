package store.panda.client.domain.usecase;

import android.content.Context;

import store.panda.client.data.remote.PandaApi;

public final class CartDataStoreFactory implements dagger.a.c_2 {
  private final javax.a.a_2<PandaApi> apiProvider;

  private final javax.a.a_2<Context> contextProvider;

  public CartDataStoreFactory(javax.a.a_2<PandaApi> apiProvider, javax.a.a_2<Context> contextProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object a() {
    return get();
  }

  public CategoryRepository get() {
    return new CategoryRepository(apiProvider.a(), contextProvider.a());
  }

  public static dagger.a.c_2<CategoryRepository> create(javax.a.a_2<PandaApi> apiProvider,
                                             javax.a.a_2<Context> contextProvider) {
    return new CartDataStoreFactory(apiProvider, contextProvider);
  }
}
