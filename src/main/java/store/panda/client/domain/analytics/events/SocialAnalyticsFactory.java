package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;

/**
 * A single shared factory with no dependencies that returns a new SocialAnalytics on each get() or
 * create().
 */
public final class SocialAnalyticsFactory implements Factory<SocialAnalytics> {
  private static final SocialAnalyticsFactory INSTANCE = new SocialAnalyticsFactory();

  @Override
  public SocialAnalytics get() {
    return create();
  }

  public SocialAnalytics create() {
    return new SocialAnalytics();
  }

  public static Factory<SocialAnalytics> getInstance() {
    return INSTANCE;
  }
}
