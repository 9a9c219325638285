/*
 * Creates a new DiscussionUseCase on every get from the PandaApi its provider supplies; create is
 * a static wrapper around the constructor.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import store.panda.client.data.remote.PandaApi;

public final class DiscussionUseCaseFactory implements Factory<DiscussionUseCase> {
  private final Provider<PandaApi> apiProvider;

  public DiscussionUseCaseFactory(Provider<PandaApi> apiProvider) {
    // Enforced only when assertions are enabled.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public DiscussionUseCase get() {
    return new DiscussionUseCase(apiProvider.get());
  }

  public static Factory<DiscussionUseCase> create(Provider<PandaApi> apiProvider) {
    return new DiscussionUseCaseFactory(apiProvider);
  }
}
