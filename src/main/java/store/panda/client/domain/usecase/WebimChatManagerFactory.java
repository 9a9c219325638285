/*
 * Supplies WebimChatManager instances for injection from five providers: an Android Context, a
 * ProfileRepository, a JsonAttributesMapper, a DiagnosticsUseCase and a PreferenceStorage. The
 * constructor only stores the providers. Nothing is resolved until get(), which pulls each
 * dependency at that moment and builds a new manager, so a provider that fails surfaces at get()
 * rather than at construction.
 */
package store.panda.client.domain.usecase;

import android.content.Context;

import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.domain.mapping.JsonAttributesMapper;

public final class WebimChatManagerFactory implements dagger.internal.Factory<WebimChatManager> {
  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Holds the ProfileRepository provider, whose value is passed to the manager as its second
   * constructor argument.
   */
  private final javax.inject.Provider<ProfileRepository> userRepositoryProvider;

  private final javax.inject.Provider<JsonAttributesMapper> jsonAttributesMapperProvider;

  private final javax.inject.Provider<DiagnosticsUseCase> diagnosticsUseCaseProvider;

  private final javax.inject.Provider<PreferenceStorage> preferenceStorageProvider;

  public WebimChatManagerFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ProfileRepository> userRepositoryProvider,
      javax.inject.Provider<JsonAttributesMapper> jsonAttributesMapperProvider,
      javax.inject.Provider<DiagnosticsUseCase> diagnosticsUseCaseProvider,
      javax.inject.Provider<PreferenceStorage> preferenceStorageProvider) {
    // Each assert guards one provider, but only when assertions are enabled; with them off a null
    // is stored and get() throws NullPointerException.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert jsonAttributesMapperProvider != null;
    this.jsonAttributesMapperProvider = jsonAttributesMapperProvider;
    assert diagnosticsUseCaseProvider != null;
    this.diagnosticsUseCaseProvider = diagnosticsUseCaseProvider;
    assert preferenceStorageProvider != null;
    this.preferenceStorageProvider = preferenceStorageProvider;
  }

  public WebimChatManager get() {
    // The argument order must match the WebimChatManager constructor: context, profile repository,
    // mapper, diagnostics, preferences.
    return new WebimChatManager(contextProvider.get(), userRepositoryProvider.get(), jsonAttributesMapperProvider.get(), diagnosticsUseCaseProvider.get(), preferenceStorageProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static dagger.internal.Factory<WebimChatManager> create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ProfileRepository> userRepositoryProvider,
      javax.inject.Provider<JsonAttributesMapper> jsonAttributesMapperProvider,
      javax.inject.Provider<DiagnosticsUseCase> diagnosticsUseCaseProvider,
      javax.inject.Provider<PreferenceStorage> preferenceStorageProvider) {
    return new WebimChatManagerFactory(contextProvider, userRepositoryProvider, jsonAttributesMapperProvider, diagnosticsUseCaseProvider, preferenceStorageProvider);
  }
}
