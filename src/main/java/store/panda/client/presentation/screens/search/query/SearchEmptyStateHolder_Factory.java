/*
 * Dagger factory for SearchEmptyStateHolder with no dependencies. create returns one shared
 * factory, and each get or newInstance call builds a separate holder.
 */
package store.panda.client.presentation.screens.search.query;

import dagger.internal.Factory;

public final class SearchEmptyStateHolder_Factory implements Factory<SearchEmptyStateHolder> {
  private static final SearchEmptyStateHolder_Factory INSTANCE = new SearchEmptyStateHolder_Factory();

  @Override
  public SearchEmptyStateHolder get() {
    return newInstance();
  }

  public SearchEmptyStateHolder newInstance() {
    return new SearchEmptyStateHolder();
  }

  public static Factory<SearchEmptyStateHolder> create() {
    return INSTANCE;
  }
}
