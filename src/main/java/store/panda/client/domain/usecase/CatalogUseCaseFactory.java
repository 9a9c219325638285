/*
 * Builds ReviewInMainInteractor instances for Dagger: each get() takes the current PandaApi and
 * PreferenceStorage from their providers and passes them, in that order, to a new interactor. No
 * interactor is kept between calls. The static create() only wraps the constructor. The asserts
 * reject null providers only when Java assertions are enabled.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.data.remote.PandaApi;

public final class CatalogUseCaseFactory implements Factory<ReviewInMainInteractor> {
  private final Provider<PandaApi> remoteServiceProvider;

  private final Provider<PreferenceStorage> preferenceStorageProvider;

  public CatalogUseCaseFactory(
      Provider<PandaApi> remoteServiceProvider, Provider<PreferenceStorage> preferenceStorageProvider) {
    assert remoteServiceProvider != null;
    this.remoteServiceProvider = remoteServiceProvider;
    assert preferenceStorageProvider != null;
    this.preferenceStorageProvider = preferenceStorageProvider;
  }

  @Override
  public ReviewInMainInteractor get() {
    return new ReviewInMainInteractor(remoteServiceProvider.get(), preferenceStorageProvider.get());
  }

  public static Factory<ReviewInMainInteractor> create(
      Provider<PandaApi> remoteServiceProvider, Provider<PreferenceStorage> preferenceStorageProvider) {
    return new CatalogUseCaseFactory(remoteServiceProvider, preferenceStorageProvider);
  }
}
