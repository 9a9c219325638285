/*
 * Supplies the OkHttpClient to Dagger. On each get it resolves a Context, PreferencesHelper,
 * LongValueStore, LanguageManager and HeaderInterceptor from their providers and passes them to
 * NetworkModule.provideOkHttpClient. Only providers are stored, so the constructor and create do
 * nothing beyond the assertion checks, and resolution waits until a client is requested. A null
 * client from the module raises NullPointerException with Dagger's message.
 */
package store.panda.client.injection.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import store.panda.client.data.local.PreferencesHelper;
import store.panda.client.data.remote.HeaderInterceptor;
import store.panda.client.domain.interactor.LanguageManager;
import store.panda.client.domain.interactor.LongValueStore;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<LongValueStore> longValueStoreProvider;

  private final Provider<LanguageManager> languageManagerProvider;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  public OkHttpClientFactory(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<LongValueStore> longValueStoreProvider,
      Provider<LanguageManager> languageManagerProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider) {
    // These are assertions only, active only when assertions are enabled. With them off, a null
    // provider fails later at get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert longValueStoreProvider != null;
    this.longValueStoreProvider = longValueStoreProvider;
    assert languageManagerProvider != null;
    this.languageManagerProvider = languageManagerProvider;
    assert headerInterceptorProvider != null;
    this.headerInterceptorProvider = headerInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient();
  }

  public OkHttpClient provideOkHttpClient() {
    // Each provider's get is called once per call, left to right, in the order the module method
    // declares its parameters, and the module receives all five values before it builds the
    // client.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(
            contextProvider.get(),
            preferencesHelperProvider.get(),
            longValueStoreProvider.get(),
            languageManagerProvider.get(),
            headerInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the same six arguments in the same order.
   */
  public static Factory<OkHttpClient> create(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<LongValueStore> longValueStoreProvider,
      Provider<LanguageManager> languageManagerProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider) {
    return new OkHttpClientFactory(
        module,
        contextProvider,
        preferencesHelperProvider,
        longValueStoreProvider,
        languageManagerProvider,
        headerInterceptorProvider);
  }
}
