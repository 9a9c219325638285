package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory. Both providers are queried on every create(), so each ProductViewAnalytics gets
 * whatever instances they hand out at that moment.
 */
public final class ProductViewAnalyticsFactory implements Factory<ProductViewAnalytics> {
  private final Provider<AppsFlyerAnalytics> pendingProvider;

  private final Provider<PriceAnalytics> mapperProvider;

  public ProductViewAnalyticsFactory(
      Provider<AppsFlyerAnalytics> pendingProvider, Provider<PriceAnalytics> mapperProvider
  ) {
    // These checks run only when assertions are enabled. Otherwise a null provider fails at
    // create().
    assert pendingProvider != null;
    this.pendingProvider = pendingProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ProductViewAnalytics get() {
    return create();
  }

  public ProductViewAnalytics create() {
    return new ProductViewAnalytics(pendingProvider.get(), mapperProvider.get());
  }

  public static Factory<ProductViewAnalytics> newInstance(
      Provider<AppsFlyerAnalytics> pendingProvider, Provider<PriceAnalytics> mapperProvider
  ) {
    return new ProductViewAnalyticsFactory(pendingProvider, mapperProvider);
  }
}
