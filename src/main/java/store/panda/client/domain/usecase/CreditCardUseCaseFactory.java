/*
 * Provides a new CreditCardUseCase on each get, built around the PandaApi the provider returns at
 * that moment.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.data.remote.PandaApi;

public final class CreditCardUseCaseFactory implements Factory<CreditCardUseCase> {
  private final Provider<PandaApi> apiProvider;

  public CreditCardUseCaseFactory(Provider<PandaApi> apiProvider) {
    // Checked only when assertions are enabled; create simply delegates to this constructor.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public CreditCardUseCase get() {
    return new CreditCardUseCase(apiProvider.get());
  }

  public static Factory<CreditCardUseCase> create(Provider<PandaApi> apiProvider) {
    return new CreditCardUseCaseFactory(apiProvider);
  }
}
