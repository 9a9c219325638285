/*
 * A Dagger factory for ShopUseCase. Each get() wraps the PandaApi the provider returns at that
 * moment in a new instance, and create() just calls the constructor. The assert rejects a null
 * provider only when Java assertions are enabled.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.data.remote.PandaApi;

public final class ShopUseCaseFactory implements Factory<ShopUseCase> {
  private final Provider<PandaApi> remoteServiceProvider;

  public ShopUseCaseFactory(Provider<PandaApi> remoteServiceProvider) {
    assert remoteServiceProvider != null;
    this.remoteServiceProvider = remoteServiceProvider;
  }

  @Override
  public ShopUseCase get() {
    return new ShopUseCase(remoteServiceProvider.get());
  }

  public static Factory<ShopUseCase> create(Provider<PandaApi> remoteServiceProvider) {
    return new ShopUseCaseFactory(remoteServiceProvider);
  }
}
