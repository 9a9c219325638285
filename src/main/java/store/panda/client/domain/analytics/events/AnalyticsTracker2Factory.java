package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;

/**
 * Dagger factory without dependencies, so one shared instance serves everyone, but each get()
 * builds a new AnalyticsTracker2.
 */
public final class AnalyticsTracker2Factory implements Factory<AnalyticsTracker2> {
  private static final AnalyticsTracker2Factory INSTANCE = new AnalyticsTracker2Factory();

  @Override
  public AnalyticsTracker2 get() {
    return create();
  }

  public AnalyticsTracker2 create() {
    return new AnalyticsTracker2();
  }

  public static Factory<AnalyticsTracker2> getInstance() {
    return INSTANCE;
  }
}
