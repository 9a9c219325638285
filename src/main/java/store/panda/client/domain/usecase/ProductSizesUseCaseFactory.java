/*
 * A Dagger factory for ProductSizesUseCase. Each get() wraps the PandaApi the provider returns at
 * that moment in a new instance, and create() just calls the constructor. The assert rejects a
 * null provider only when Java assertions are enabled.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.data.remote.PandaApi;

public final class ProductSizesUseCaseFactory implements Factory<ProductSizesUseCase> {
  private final Provider<PandaApi> remoteServiceProvider;

  public ProductSizesUseCaseFactory(Provider<PandaApi> remoteServiceProvider) {
    assert remoteServiceProvider != null;
    this.remoteServiceProvider = remoteServiceProvider;
  }

  @Override
  public ProductSizesUseCase get() {
    return new ProductSizesUseCase(remoteServiceProvider.get());
  }

  public static Factory<ProductSizesUseCase> create(Provider<PandaApi> remoteServiceProvider) {
    return new ProductSizesUseCaseFactory(remoteServiceProvider);
  }
}
