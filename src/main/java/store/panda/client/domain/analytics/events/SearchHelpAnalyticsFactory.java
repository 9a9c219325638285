package store.panda.client.domain.analytics.events;

import dagger.internal.Factory;

/**
 * A single shared factory with no dependencies that returns a new SearchHelpAnalytics on each
 * get() or create().
 */
public final class SearchHelpAnalyticsFactory implements Factory<SearchHelpAnalytics> {
  private static final SearchHelpAnalyticsFactory INSTANCE = new SearchHelpAnalyticsFactory();

  @Override
  public SearchHelpAnalytics get() {
    return create();
  }

  public SearchHelpAnalytics create() {
    return new SearchHelpAnalytics();
  }

  public static Factory<SearchHelpAnalytics> getInstance() {
    return INSTANCE;
  }
}
