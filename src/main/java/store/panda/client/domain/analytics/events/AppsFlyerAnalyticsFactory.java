/*
 * Builds AppsFlyerAnalytics objects for Dagger from a PriceAnalytics provider and a
 * CountersRepository provider. get() delegates to create(), which takes one instance from each
 * provider and constructs a new object on every call.
 */
package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.domain.interactor.CountersRepository;

public final class AppsFlyerAnalyticsFactory implements Factory<AppsFlyerAnalytics> {
  private final Provider<PriceAnalytics> priceAnalyticsProvider;

  private final Provider<CountersRepository> countersRepositoryProvider;

  public AppsFlyerAnalyticsFactory(
      Provider<PriceAnalytics> priceAnalyticsProvider, Provider<CountersRepository> countersRepositoryProvider
  ) {
    // The null checks run only when Java assertions are enabled; otherwise a null provider fails
    // on the first create().
    assert priceAnalyticsProvider != null;
    this.priceAnalyticsProvider = priceAnalyticsProvider;
    assert countersRepositoryProvider != null;
    this.countersRepositoryProvider = countersRepositoryProvider;
  }

  @Override
  public AppsFlyerAnalytics get() {
    return create();
  }

  public AppsFlyerAnalytics create() {
    // Arguments go in constructor order: price first, then counters.
    return new AppsFlyerAnalytics(priceAnalyticsProvider.get(), countersRepositoryProvider.get());
  }

  public static Factory<AppsFlyerAnalytics> newInstance(
      Provider<PriceAnalytics> priceAnalyticsProvider, Provider<CountersRepository> countersRepositoryProvider
  ) {
    return new AppsFlyerAnalyticsFactory(priceAnalyticsProvider, countersRepositoryProvider);
  }
}
