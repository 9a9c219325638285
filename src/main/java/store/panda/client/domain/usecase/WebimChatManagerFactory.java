package store.panda.client.domain.usecase;

import android.content.Context;

import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.domain.mapping.JsonAttributesMapper;

public final class WebimChatManagerFactory implements dagger.internal.Factory<WebimChatManager> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<ProfileRepository> userRepositoryProvider;

  private final javax.inject.Provider<JsonAttributesMapper> cartProvider;

  private final javax.inject.Provider<DiagnosticsUseCase> schedulerProvider;

  private final javax.inject.Provider<PreferenceStorage> dataStoreProvider;

  public WebimChatManagerFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ProfileRepository> userRepositoryProvider,
      javax.inject.Provider<JsonAttributesMapper> cartProvider,
      javax.inject.Provider<DiagnosticsUseCase> schedulerProvider,
      javax.inject.Provider<PreferenceStorage> dataStoreProvider) {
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

  public WebimChatManager get() {
    return new WebimChatManager(contextProvider.get(), userRepositoryProvider.get(), cartProvider.get(), schedulerProvider.get(), dataStoreProvider.get());
  }

  public static dagger.internal.Factory<WebimChatManager> create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ProfileRepository> userRepositoryProvider,
      javax.inject.Provider<JsonAttributesMapper> cartProvider,
      javax.inject.Provider<DiagnosticsUseCase> schedulerProvider,
      javax.inject.Provider<PreferenceStorage> dataStoreProvider) {
    return new WebimChatManagerFactory(contextProvider, userRepositoryProvider, cartProvider, schedulerProvider, dataStoreProvider);
  }
}
