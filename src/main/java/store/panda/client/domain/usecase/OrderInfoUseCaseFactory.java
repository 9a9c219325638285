/*
 * Creates a new OrderInfoUseCase on each get using the PandaApi from its provider; create only
 * forwards to the constructor.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.data.remote.PandaApi;

public final class OrderInfoUseCaseFactory implements Factory<OrderInfoUseCase> {
  private final Provider<PandaApi> apiProvider;

  public OrderInfoUseCaseFactory(Provider<PandaApi> apiProvider) {
    // Checked only when assertions are enabled.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public OrderInfoUseCase get() {
    return new OrderInfoUseCase(apiProvider.get());
  }

  public static Factory<OrderInfoUseCase> create(Provider<PandaApi> apiProvider) {
    return new OrderInfoUseCaseFactory(apiProvider);
  }
}
