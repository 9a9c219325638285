/*
 * Builds AnalyticsTracker objects for Dagger from an AppsFlyerAnalytics provider and a
 * PriceAnalytics provider. get() delegates to create(), which asks each provider for an instance
 * and constructs a new tracker on every call.
 */
package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final Provider<AppsFlyerAnalytics> appsFlyerAnalyticsProvider;

  private final Provider<PriceAnalytics> priceAnalyticsProvider;

  public AnalyticsTrackerFactory(
      Provider<AppsFlyerAnalytics> appsFlyerAnalyticsProvider, Provider<PriceAnalytics> priceAnalyticsProvider
  ) {
    // These null checks run only when Java assertions are enabled.
    assert appsFlyerAnalyticsProvider != null;
    this.appsFlyerAnalyticsProvider = appsFlyerAnalyticsProvider;
    assert priceAnalyticsProvider != null;
    this.priceAnalyticsProvider = priceAnalyticsProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return create();
  }

  public AnalyticsTracker create() {
    // Each new tracker keeps its own held events and current category.
    return new AnalyticsTracker(appsFlyerAnalyticsProvider.get(), priceAnalyticsProvider.get());
  }

  public static Factory<AnalyticsTracker> newInstance(
      Provider<AppsFlyerAnalytics> appsFlyerAnalyticsProvider, Provider<PriceAnalytics> priceAnalyticsProvider
  ) {
    return new AnalyticsTrackerFactory(appsFlyerAnalyticsProvider, priceAnalyticsProvider);
  }
}
