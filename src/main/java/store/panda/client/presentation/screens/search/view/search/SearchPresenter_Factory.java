/*
 * Builds a SearchPresenter from a SearchQueryHolder supplied by a provider, then runs a members
 * injector on the new object before returning it.
 */
package store.panda.client.presentation.screens.search.view.search;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.presentation.screens.search.query.SearchQueryHolder;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final MembersInjector<SearchPresenter> membersInjector;

  private final Provider<SearchQueryHolder> searchQueryHolderProvider;

  public SearchPresenter_Factory(
      MembersInjector<SearchPresenter> membersInjector,
      Provider<SearchQueryHolder> searchQueryHolderProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert searchQueryHolderProvider != null;
    this.searchQueryHolderProvider = searchQueryHolderProvider;
  }

  @Override
  public SearchPresenter get() {
    // Every get makes a new presenter, so any sharing has to come from the scope that wraps this
    // factory.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SearchPresenter(searchQueryHolderProvider.get()));
  }

  /**
   * Static entry that only wraps the constructor; the same assertions apply to both arguments.
   */
  public static Factory<SearchPresenter> create(
      MembersInjector<SearchPresenter> membersInjector,
      Provider<SearchQueryHolder> searchQueryHolderProvider) {
    return new SearchPresenter_Factory(membersInjector, searchQueryHolderProvider);
  }
}
