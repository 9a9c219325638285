package store.panda.client.domain.usecase;

import com.google.gson.Gson;

import store.panda.client.data.local.PreferenceStorage;

public final class CartStorageFactory implements dagger.a.c_2 {
  private final javax.a.a_2<PreferenceStorage> databaseProvider;

  private final javax.a.a_2<Gson> gsonProvider;

  public CartStorageFactory(javax.a.a_2<PreferenceStorage> databaseProvider, javax.a.a_2<Gson> gsonProvider) {
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Object a() {
    return get();
  }

  public CartTotalsCache get() {
    return new CartTotalsCache(databaseProvider.a(), gsonProvider.a());
  }

  public static dagger.a.c_2<CartTotalsCache> create(javax.a.a_2<PreferenceStorage> databaseProvider, javax.a.a_2<Gson> gsonProvider) {
    return new CartStorageFactory(databaseProvider, gsonProvider);
  }
}
