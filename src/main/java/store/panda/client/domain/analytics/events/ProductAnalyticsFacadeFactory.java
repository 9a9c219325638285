package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds ProductAnalyticsFacade objects for Dagger from three providers: discount, product view
 * and cart analytics. get() delegates to create(), which asks each provider for an instance and
 * constructs a new facade on every call.
 */
public final class ProductAnalyticsFacadeFactory implements Factory<ProductAnalyticsFacade> {
  private final Provider<DiscountAnalytics> discountAnalyticsProvider;

  private final Provider<ProductViewAnalytics> productViewAnalyticsProvider;

  private final Provider<CartAnalytics> cartAnalyticsProvider;

  public ProductAnalyticsFacadeFactory(
      Provider<DiscountAnalytics> discountAnalyticsProvider,
      Provider<ProductViewAnalytics> productViewAnalyticsProvider,
      Provider<CartAnalytics> cartAnalyticsProvider
  ) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // on the first create().
    assert discountAnalyticsProvider != null;
    this.discountAnalyticsProvider = discountAnalyticsProvider;
    assert productViewAnalyticsProvider != null;
    this.productViewAnalyticsProvider = productViewAnalyticsProvider;
    assert cartAnalyticsProvider != null;
    this.cartAnalyticsProvider = cartAnalyticsProvider;
  }

  @Override
  public ProductAnalyticsFacade get() {
    return create();
  }

  public ProductAnalyticsFacade create() {
    // The providers are read in constructor order: discount, product view, then cart.
    return new ProductAnalyticsFacade(discountAnalyticsProvider.get(),
        productViewAnalyticsProvider.get(),
        cartAnalyticsProvider.get());
  }

  public static Factory<ProductAnalyticsFacade> newInstance(
      Provider<DiscountAnalytics> discountAnalyticsProvider,
      Provider<ProductViewAnalytics> productViewAnalyticsProvider,
      Provider<CartAnalytics> cartAnalyticsProvider
  ) {
    // Wraps the given providers in a new factory, the same as calling the constructor.
    return new ProductAnalyticsFacadeFactory(discountAnalyticsProvider, productViewAnalyticsProvider, cartAnalyticsProvider);
  }
}
