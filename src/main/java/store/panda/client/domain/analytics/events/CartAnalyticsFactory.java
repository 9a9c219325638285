/*
 * Builds a new CartAnalytics for Dagger on each get() or create() call, passing it an instance
 * taken from the AppsFlyerAnalytics provider.
 */
package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CartAnalyticsFactory implements Factory<CartAnalytics> {
  private final Provider<AppsFlyerAnalytics> appsFlyerAnalyticsProvider;

  public CartAnalyticsFactory(
      Provider<AppsFlyerAnalytics> appsFlyerAnalyticsProvider
  ) {
    // Checked only when Java assertions are enabled.
    assert appsFlyerAnalyticsProvider != null;
    this.appsFlyerAnalyticsProvider = appsFlyerAnalyticsProvider;
  }

  @Override
  public CartAnalytics get() {
    return create();
  }

  public CartAnalytics create() {
    return new CartAnalytics(appsFlyerAnalyticsProvider.get());
  }

  public static Factory<CartAnalytics> newInstance(
      Provider<AppsFlyerAnalytics> appsFlyerAnalyticsProvider
  ) {
    return new CartAnalyticsFactory(appsFlyerAnalyticsProvider);
  }
}
