package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;

/**
 * A single shared factory with no dependencies that returns a new OrderTrackingAnalytics on each
 * get() or create().
 */
public final class OrderTrackingAnalyticsFactory implements Factory<OrderTrackingAnalytics> {
  private static final OrderTrackingAnalyticsFactory INSTANCE = new OrderTrackingAnalyticsFactory();

  @Override
  public OrderTrackingAnalytics get() {
    return create();
  }

  public OrderTrackingAnalytics create() {
    return new OrderTrackingAnalytics();
  }

  public static Factory<OrderTrackingAnalytics> getInstance() {
    return INSTANCE;
  }
}
