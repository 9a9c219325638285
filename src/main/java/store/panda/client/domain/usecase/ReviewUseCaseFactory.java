package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.data.remote.PandaApi;

/**
 * Holds only the PandaApi provider. Every get() builds a new ReviewProvider with the API fetched
 * at that moment.
 */
public final class ReviewUseCaseFactory implements Factory<ReviewProvider> {
  private final Provider<PandaApi> remoteServiceProvider;

  public ReviewUseCaseFactory(Provider<PandaApi> remoteServiceProvider) {
    assert remoteServiceProvider != null;
    this.remoteServiceProvider = remoteServiceProvider;
  }

  @Override
  public ReviewProvider get() {
    return new ReviewProvider(remoteServiceProvider.get());
  }

  public static Factory<ReviewProvider> create(Provider<PandaApi> remoteServiceProvider) {
    return new ReviewUseCaseFactory(remoteServiceProvider);
  }
}
