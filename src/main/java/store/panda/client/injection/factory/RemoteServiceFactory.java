/*
 * Supplies the ApiService to Dagger by resolving a PreferencesHelper, Gson and OkHttpClient and
 * passing them to NetworkModule.provideRemoteService. Providers are read only inside
 * provideRemoteService, so each get asks all three again. A null service from the module raises
 * NullPointerException.
 */
package store.panda.client.injection.factory;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import store.panda.client.data.local.PreferencesHelper;
import store.panda.client.data.remote.ApiService;

public final class RemoteServiceFactory implements Factory<ApiService> {
  private final NetworkModule module;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  /**
   * Gson and OkHttpClient arrive as providers, so they are resolved only when an ApiService is
   * requested.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RemoteServiceFactory(
      NetworkModule module,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApiService get() {
    return provideRemoteService();
  }

  public ApiService provideRemoteService() {
    // Arguments are resolved left to right: preferences, Gson, then the HTTP client.
    return Preconditions.checkNotNull(
        module.provideRemoteService(
            preferencesHelperProvider.get(), gsonProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(
      NetworkModule module,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RemoteServiceFactory(
        module, preferencesHelperProvider, gsonProvider, okHttpClientProvider);
  }
}
