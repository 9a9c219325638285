package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.domain.interactor.BonusRepository;

/**
 * Builds SocialShareInteractor objects for Dagger from a SocialAnalytics provider and a
 * BonusRepository provider. get() delegates to create(), which takes one instance from each
 * provider and constructs a new interactor on every call.
 */
public final class SocialShareInteractorFactory implements Factory<SocialShareInteractor> {
  private final Provider<SocialAnalytics> socialAnalyticsProvider;

  private final Provider<BonusRepository> bonusRepositoryProvider;

  public SocialShareInteractorFactory(
      Provider<SocialAnalytics> socialAnalyticsProvider, Provider<BonusRepository> bonusRepositoryProvider
  ) {
    // The null checks run only when Java assertions are enabled; otherwise a null provider fails
    // on the first create().
    assert socialAnalyticsProvider != null;
    this.socialAnalyticsProvider = socialAnalyticsProvider;
    assert bonusRepositoryProvider != null;
    this.bonusRepositoryProvider = bonusRepositoryProvider;
  }

  @Override
  public SocialShareInteractor get() {
    return create();
  }

  public SocialShareInteractor create() {
    // Arguments go in constructor order: social analytics first, then the bonus repository.
    return new SocialShareInteractor(socialAnalyticsProvider.get(), bonusRepositoryProvider.get());
  }

  public static Factory<SocialShareInteractor> newInstance(
      Provider<SocialAnalytics> socialAnalyticsProvider, Provider<BonusRepository> bonusRepositoryProvider
  ) {
    return new SocialShareInteractorFactory(socialAnalyticsProvider, bonusRepositoryProvider);
  }
}
