/*
 * A Dagger factory for SortTagUseCase. Each get() passes the Context the provider returns at that
 * moment to a new instance. The assert rejects a null provider only when Java assertions are
 * enabled.
 */
package store.panda.client.domain.usecase;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SortTagUseCaseFactory implements Factory<SortTagUseCase> {
  private final Provider<Context> contextProvider;

  public SortTagUseCaseFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SortTagUseCase get() {
    return new SortTagUseCase(contextProvider.get());
  }

  public static Factory<SortTagUseCase> create(Provider<Context> contextProvider) {
    return new SortTagUseCaseFactory(contextProvider);
  }
}
