/*
 * Dagger factory for SearchQueryHolder. create hands back one shared factory, while get and
 * newInstance each build a new holder seeded with an empty query.
 */
package store.panda.client.presentation.screens.search.query;

import dagger.internal.Factory;

public final class SearchQueryHolder_Factory implements Factory<SearchQueryHolder> {
  private static final SearchQueryHolder_Factory INSTANCE = new SearchQueryHolder_Factory();

  @Override
  public SearchQueryHolder get() {
    return newInstance();
  }

  public SearchQueryHolder newInstance() {
    return new SearchQueryHolder();
  }

  public static Factory<SearchQueryHolder> create() {
    return INSTANCE;
  }
}
