package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.data.remote.PandaApi;

/**
 * Produces ReviewInMainInteractor, a new instance per get(). The API comes first and preference
 * storage second, matching the constructor order.
 */
public final class CatalogUseCaseFactory implements Factory<ReviewInMainInteractor> {
  private final Provider<PandaApi> remoteServiceProvider;

  private final Provider<PreferenceStorage> userStoreProvider;

  public CatalogUseCaseFactory(
      Provider<PandaApi> remoteServiceProvider, Provider<PreferenceStorage> userStoreProvider) {
    // These null checks apply only when assertions are enabled.
    assert remoteServiceProvider != null;
    this.remoteServiceProvider = remoteServiceProvider;
    assert userStoreProvider != null;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public ReviewInMainInteractor get() {
    return new ReviewInMainInteractor(remoteServiceProvider.get(), userStoreProvider.get());
  }

  public static Factory<ReviewInMainInteractor> create(
      Provider<PandaApi> remoteServiceProvider, Provider<PreferenceStorage> userStoreProvider) {
    return new CatalogUseCaseFactory(remoteServiceProvider, userStoreProvider);
  }
}
