package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;

/**
 * A single shared factory with no dependencies that returns a new CategoryAnalytics on each get()
 * or create().
 */
public final class CategoryAnalyticsFactory implements Factory<CategoryAnalytics> {
  private static final CategoryAnalyticsFactory INSTANCE = new CategoryAnalyticsFactory();

  @Override
  public CategoryAnalytics get() {
    return create();
  }

  public CategoryAnalytics create() {
    return new CategoryAnalytics();
  }

  public static Factory<CategoryAnalytics> getInstance() {
    return INSTANCE;
  }
}
