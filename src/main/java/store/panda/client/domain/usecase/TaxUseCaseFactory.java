/*
 * Builds ProductRepository instances from a PandaApi and a RefreshRequester, both resolved from
 * their providers at each get, so every call returns a new repository.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.presentation.util.RefreshRequester;

public final class TaxUseCaseFactory implements Factory<ProductRepository> {
  private final Provider<PandaApi> apiProvider;
  private final Provider<RefreshRequester> refreshRequesterProvider;

  public TaxUseCaseFactory(Provider<PandaApi> apiProvider, Provider<RefreshRequester> refreshRequesterProvider) {
    // Both assertions apply only when assertions are enabled at runtime.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert refreshRequesterProvider != null;
    this.refreshRequesterProvider = refreshRequesterProvider;
  }

  @Override
  public ProductRepository get() {
    return new ProductRepository(apiProvider.get(), refreshRequesterProvider.get());
  }

  public static Factory<ProductRepository> create(Provider<PandaApi> apiProvider,
    Provider<RefreshRequester> refreshRequesterProvider) {
    // create mirrors the constructor for callers that use the static factory style.
    return new TaxUseCaseFactory(apiProvider, refreshRequesterProvider);
  }
}
