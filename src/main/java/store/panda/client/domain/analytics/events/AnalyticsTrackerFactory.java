package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory. Each create() builds a new AnalyticsTracker with its own empty set of held
 * events and no current category.
 */
public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final Provider<AppsFlyerAnalytics> eventSenderProvider;

  private final Provider<PriceAnalytics> productMapperProvider;

  public AnalyticsTrackerFactory(
      Provider<AppsFlyerAnalytics> eventSenderProvider, Provider<PriceAnalytics> productMapperProvider
  ) {
    // These checks run only when assertions are enabled. Otherwise a null provider fails at
    // create().
    assert eventSenderProvider != null;
    this.eventSenderProvider = eventSenderProvider;
    assert productMapperProvider != null;
    this.productMapperProvider = productMapperProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return create();
  }

  public AnalyticsTracker create() {
    return new AnalyticsTracker(eventSenderProvider.get(), productMapperProvider.get());
  }

  public static Factory<AnalyticsTracker> newInstance(
      Provider<AppsFlyerAnalytics> eventSenderProvider, Provider<PriceAnalytics> productMapperProvider
  ) {
    return new AnalyticsTrackerFactory(eventSenderProvider, productMapperProvider);
  }
}
