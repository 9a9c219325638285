package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds ProductViewAnalytics objects for Dagger from an AppsFlyerAnalytics provider and a
 * PriceAnalytics provider. get() delegates to create(), which takes one instance from each
 * provider and constructs a new object on every call.
 */
public final class ProductViewAnalyticsFactory implements Factory<ProductViewAnalytics> {
  private final Provider<AppsFlyerAnalytics> appsFlyerAnalyticsProvider;

  private final Provider<PriceAnalytics> priceAnalyticsProvider;

  public ProductViewAnalyticsFactory(
      Provider<AppsFlyerAnalytics> appsFlyerAnalyticsProvider, Provider<PriceAnalytics> priceAnalyticsProvider
  ) {
    // The null checks run only when Java assertions are enabled.
    assert appsFlyerAnalyticsProvider != null;
    this.appsFlyerAnalyticsProvider = appsFlyerAnalyticsProvider;
    assert priceAnalyticsProvider != null;
    this.priceAnalyticsProvider = priceAnalyticsProvider;
  }

  @Override
  public ProductViewAnalytics get() {
    return create();
  }

  public ProductViewAnalytics create() {
    // Arguments go in constructor order: AppsFlyer first, then price.
    return new ProductViewAnalytics(appsFlyerAnalyticsProvider.get(), priceAnalyticsProvider.get());
  }

  public static Factory<ProductViewAnalytics> newInstance(
      Provider<AppsFlyerAnalytics> appsFlyerAnalyticsProvider, Provider<PriceAnalytics> priceAnalyticsProvider
  ) {
    return new ProductViewAnalyticsFactory(appsFlyerAnalyticsProvider, priceAnalyticsProvider);
  }
}
