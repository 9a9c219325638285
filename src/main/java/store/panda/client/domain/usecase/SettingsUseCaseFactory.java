/*
 * Builds ProductInfoInteractor instances for Dagger. Each get() passes the PandaApi the provider
 * returns at that moment to a new interactor, and create() just calls the constructor. The assert
 * rejects a null provider only when Java assertions are enabled.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.data.remote.PandaApi;

public final class SettingsUseCaseFactory implements Factory<ProductInfoInteractor> {
  private final Provider<PandaApi> remoteServiceProvider;

  public SettingsUseCaseFactory(Provider<PandaApi> remoteServiceProvider) {
    assert remoteServiceProvider != null;
    this.remoteServiceProvider = remoteServiceProvider;
  }

  @Override
  public ProductInfoInteractor get() {
    return new ProductInfoInteractor(remoteServiceProvider.get());
  }

  public static Factory<ProductInfoInteractor> create(
      Provider<PandaApi> remoteServiceProvider) {
    return new SettingsUseCaseFactory(remoteServiceProvider);
  }
}
