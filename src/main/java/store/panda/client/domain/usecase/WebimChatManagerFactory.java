package store.panda.client.domain.usecase;

import android.content.Context;

import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.domain.mapping.JsonAttributesMapper;

public final class WebimChatManagerFactory implements dagger.a.c_2 {
  private final javax.a.a_2<Context> contextProvider;

  private final javax.a.a_2<ProfileRepository> userRepositoryProvider;

  private final javax.a.a_2<JsonAttributesMapper> cartProvider;

  private final javax.a.a_2<DiagnosticsUseCase> schedulerProvider;

  private final javax.a.a_2<PreferenceStorage> dataStoreProvider;

  public WebimChatManagerFactory(javax.a.a_2<Context> contextProvider,
      javax.a.a_2<ProfileRepository> userRepositoryProvider,
      javax.a.a_2<JsonAttributesMapper> cartProvider,
      javax.a.a_2<DiagnosticsUseCase> schedulerProvider,
      javax.a.a_2<PreferenceStorage> dataStoreProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert cartProvider != null;
    this.cartProvider = cartProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public Object a() {
    return get();
  }

  public WebimChatManager get() {
    return new WebimChatManager(contextProvider.a(), userRepositoryProvider.a(), cartProvider.a(), schedulerProvider.a(), dataStoreProvider.a());
  }

  public static dagger.a.c_2<WebimChatManager> create(javax.a.a_2<Context> contextProvider,
      javax.a.a_2<ProfileRepository> userRepositoryProvider,
      javax.a.a_2<JsonAttributesMapper> cartProvider,
      javax.a.a_2<DiagnosticsUseCase> schedulerProvider,
      javax.a.a_2<PreferenceStorage> dataStoreProvider) {
    return new WebimChatManagerFactory(contextProvider, userRepositoryProvider, cartProvider, schedulerProvider, dataStoreProvider);
  }
}
