/*
 * Supplies Gson to Dagger by fetching RemoteTypeAdapters from its provider and passing it to
 * NetworkModule.provideGson on every get.
 */
package store.panda.client.injection.factory;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import store.panda.client.presentation.util.RemoteTypeAdapters;

public final class GsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  private final Provider<RemoteTypeAdapters> remoteTypeAdaptersProvider;

  public GsonFactory(
      NetworkModule module, Provider<RemoteTypeAdapters> remoteTypeAdaptersProvider) {
    assert module != null;
    this.module = module;
    assert remoteTypeAdaptersProvider != null;
    this.remoteTypeAdaptersProvider = remoteTypeAdaptersProvider;
  }

  @Override
  public Gson get() {
    return provideGson();
  }

  public Gson provideGson() {
    // The adapters are resolved before the module call, and a null Gson from the module raises
    // NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        module.provideGson(remoteTypeAdaptersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(
      NetworkModule module, Provider<RemoteTypeAdapters> remoteTypeAdaptersProvider) {
    return new GsonFactory(module, remoteTypeAdaptersProvider);
  }
}
