/*
 * A Dagger factory for SearchHintsUseCase. Each get() wraps the PandaApi the provider returns at
 * that moment in a new instance, and create() just calls the constructor. The assert rejects a
 * null provider only when Java assertions are enabled.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.data.remote.PandaApi;

public final class SearchHintsUseCaseFactory implements Factory<SearchHintsUseCase> {
  private final Provider<PandaApi> remoteServiceProvider;

  public SearchHintsUseCaseFactory(Provider<PandaApi> remoteServiceProvider) {
    assert remoteServiceProvider != null;
    this.remoteServiceProvider = remoteServiceProvider;
  }

  @Override
  public SearchHintsUseCase get() {
    return new SearchHintsUseCase(remoteServiceProvider.get());
  }

  public static Factory<SearchHintsUseCase> create(
      Provider<PandaApi> remoteServiceProvider) {
    return new SearchHintsUseCaseFactory(remoteServiceProvider);
  }
}
