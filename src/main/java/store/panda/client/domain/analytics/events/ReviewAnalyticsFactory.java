package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;

/**
 * A single shared factory with no dependencies that returns a new ReviewAnalytics on each get() or
 * create().
 */
public final class ReviewAnalyticsFactory implements Factory<ReviewAnalytics> {
  private static final ReviewAnalyticsFactory INSTANCE = new ReviewAnalyticsFactory();

  @Override
  public ReviewAnalytics get() {
    return create();
  }

  public ReviewAnalytics create() {
    return new ReviewAnalytics();
  }

  public static Factory<ReviewAnalytics> getInstance() {
    return INSTANCE;
  }
}
