package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new CartPriceAnalytics for Dagger on each get() or create() call, passing it whatever
 * the PriceAnalytics provider returns.
 */
public final class CartPriceAnalyticsFactory implements Factory<CartPriceAnalytics> {
  private final Provider<PriceAnalytics> priceAnalyticsProvider;

  public CartPriceAnalyticsFactory(Provider<PriceAnalytics> priceAnalyticsProvider) {
    // Checked only when Java assertions are enabled.
    assert priceAnalyticsProvider != null;
    this.priceAnalyticsProvider = priceAnalyticsProvider;
  }

  @Override
  public CartPriceAnalytics get() {
    return create();
  }

  public CartPriceAnalytics create() {
    return new CartPriceAnalytics(priceAnalyticsProvider.get());
  }

  public static Factory<CartPriceAnalytics> newInstance(
      Provider<PriceAnalytics> priceAnalyticsProvider) {
    return new CartPriceAnalyticsFactory(priceAnalyticsProvider);
  }
}
