package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;

/**
 * Dagger factory without dependencies, so one shared instance serves everyone, but each get()
 * builds a new AnalyticsEventTracker.
 */
public final class AnalyticsTracker2Factory implements Factory<AnalyticsEventTracker> {
  private static final AnalyticsTracker2Factory INSTANCE = new AnalyticsTracker2Factory();

  @Override
  public AnalyticsEventTracker get() {
    return create();
  }

  public AnalyticsEventTracker create() {
    return new AnalyticsEventTracker();
  }

  public static Factory<AnalyticsEventTracker> getInstance() {
    return INSTANCE;
  }
}
