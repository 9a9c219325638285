package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.domain.interactor.ProfileRepository;

/**
 * Builds a new PriceAnalytics for Dagger on each get() or create() call, handing it the instance
 * the ProfileRepository provider returns.
 */
public final class PriceAnalyticsFactory implements Factory<PriceAnalytics> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public PriceAnalyticsFactory(Provider<ProfileRepository> profileRepositoryProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails on the first
    // create().
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public PriceAnalytics get() {
    return create();
  }

  public PriceAnalytics create() {
    return new PriceAnalytics(profileRepositoryProvider.get());
  }

  public static Factory<PriceAnalytics> newInstance(Provider<ProfileRepository> profileRepositoryProvider) {
    return new PriceAnalyticsFactory(profileRepositoryProvider);
  }
}
