/*
 * Produces CountersManager objects, wiring in the PandaApi, PreferenceStorage and Gson instances
 * that three providers return each time get is invoked.
 */
package store.panda.client.domain.usecase;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.data.remote.PandaApi;

public final class AddressUseCaseFactory implements Factory<CountersManager> {
  private final Provider<PandaApi> apiProvider;
  private final Provider<PreferenceStorage> storageProvider;
  private final Provider<Gson> gsonProvider;

  public AddressUseCaseFactory(Provider<PandaApi> apiProvider,
    Provider<PreferenceStorage> storageProvider, Provider<Gson> gsonProvider) {
    // Non-null providers are asserted only when assertions are enabled.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CountersManager get() {
    // Each get builds a new CountersManager; the providers are read in API, storage, Gson order to
    // match the constructor.
    return new CountersManager(apiProvider.get(), storageProvider.get(), gsonProvider.get());
  }

  public static Factory<CountersManager> create(Provider<PandaApi> apiProvider,
    Provider<PreferenceStorage> storageProvider, Provider<Gson> gsonProvider) {
    return new AddressUseCaseFactory(apiProvider, storageProvider, gsonProvider);
  }
}
