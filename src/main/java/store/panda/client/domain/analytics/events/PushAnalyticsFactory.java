package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;

/**
 * A single shared factory with no dependencies that returns a new PushAnalytics on each get() or
 * create().
 */
public final class PushAnalyticsFactory implements Factory<PushAnalytics> {
  private static final PushAnalyticsFactory INSTANCE = new PushAnalyticsFactory();

  @Override
  public PushAnalytics get() {
    return create();
  }

  public PushAnalytics create() {
    return new PushAnalytics();
  }

  public static Factory<PushAnalytics> getInstance() {
    return INSTANCE;
  }
}
