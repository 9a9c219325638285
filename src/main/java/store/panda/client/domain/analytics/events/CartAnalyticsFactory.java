package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory. The provider is queried on every create(), and each call returns a new
 * CartAnalytics.
 */
public final class CartAnalyticsFactory implements Factory<CartAnalytics> {
  private final Provider<AppsFlyerAnalytics> pendingProvider;

  public CartAnalyticsFactory(
      Provider<AppsFlyerAnalytics> pendingProvider
  ) {
    // This check runs only when assertions are enabled.
    assert pendingProvider != null;
    this.pendingProvider = pendingProvider;
  }

  @Override
  public CartAnalytics get() {
    return create();
  }

  public CartAnalytics create() {
    return new CartAnalytics(pendingProvider.get());
  }

  public static Factory<CartAnalytics> newInstance(
      Provider<AppsFlyerAnalytics> pendingProvider
  ) {
    return new CartAnalyticsFactory(pendingProvider);
  }
}
