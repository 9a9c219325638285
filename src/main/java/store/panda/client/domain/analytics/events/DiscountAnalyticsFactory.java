package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;

/**
 * A single shared factory with no dependencies that returns a new DiscountAnalytics on each get()
 * or create().
 */
public final class DiscountAnalyticsFactory implements Factory<DiscountAnalytics> {
  private static final DiscountAnalyticsFactory INSTANCE = new DiscountAnalyticsFactory();

  @Override
  public DiscountAnalytics get() {
    return create();
  }

  public DiscountAnalytics create() {
    return new DiscountAnalytics();
  }

  public static Factory<DiscountAnalytics> getInstance() {
    return INSTANCE;
  }
}
