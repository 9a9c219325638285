package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory. All three providers are queried on every create(), and each call returns a new
 * ProductAnalyticsFacade.
 */
public final class ProductAnalyticsFacadeFactory implements Factory<ProductAnalyticsFacade> {
  private final Provider<DiscountAnalytics> firstProvider;

  private final Provider<ProductViewAnalytics> secondProvider;

  private final Provider<CartAnalytics> thirdProvider;

  public ProductAnalyticsFacadeFactory(
      Provider<DiscountAnalytics> firstProvider,
      Provider<ProductViewAnalytics> secondProvider,
      Provider<CartAnalytics> thirdProvider
  ) {
    // These checks run only when assertions are enabled. Otherwise a null provider first fails
    // inside create().
    assert firstProvider != null;
    this.firstProvider = firstProvider;
    assert secondProvider != null;
    this.secondProvider = secondProvider;
    assert thirdProvider != null;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public ProductAnalyticsFacade get() {
    return create();
  }

  public ProductAnalyticsFacade create() {
    // Arguments must stay in constructor order: discount, product view, then cart analytics.
    return new ProductAnalyticsFacade(firstProvider.get(),
        secondProvider.get(),
        thirdProvider.get());
  }

  public static Factory<ProductAnalyticsFacade> newInstance(
      Provider<DiscountAnalytics> firstProvider,
      Provider<ProductViewAnalytics> secondProvider,
      Provider<CartAnalytics> thirdProvider
  ) {
    return new ProductAnalyticsFacadeFactory(firstProvider, secondProvider, thirdProvider);
  }
}
