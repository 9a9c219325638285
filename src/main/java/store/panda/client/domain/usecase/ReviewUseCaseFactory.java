package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.data.remote.PandaApi;

/**
 * Holds only the provider. Every get() builds a new ReviewUseCase2 with the API fetched at that
 * moment.
 */
public final class ReviewUseCaseFactory implements Factory<ReviewUseCase2> {
  private final Provider<PandaApi> remoteServiceProvider;

  public ReviewUseCaseFactory(Provider<PandaApi> remoteServiceProvider) {
    assert remoteServiceProvider != null;
    this.remoteServiceProvider = remoteServiceProvider;
  }

  @Override
  public ReviewUseCase2 get() {
    return new ReviewUseCase2(remoteServiceProvider.get());
  }

  public static Factory<ReviewUseCase2> create(Provider<PandaApi> remoteServiceProvider) {
    return new ReviewUseCaseFactory(remoteServiceProvider);
  }
}
