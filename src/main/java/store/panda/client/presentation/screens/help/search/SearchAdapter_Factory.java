/*
 * Produces HelpSearchAdapter instances: get takes a SearchSuggestHighlighter and a
 * SearchAnalyticsManager from their providers, builds the adapter with them in that order, then
 * runs the members injector on it and returns it. Each get builds a new adapter.
 */
package store.panda.client.presentation.screens.help.search;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.domain.analytics.events.SearchAnalyticsManager;

public final class SearchAdapter_Factory implements Factory<HelpSearchAdapter> {
  private final MembersInjector<HelpSearchAdapter> membersInjector;
  private final Provider<SearchSuggestHighlighter> searchSuggestHighlighterProvider;
  private final Provider<SearchAnalyticsManager> analyticsProvider;

  public SearchAdapter_Factory(
      MembersInjector<HelpSearchAdapter> membersInjector,
      Provider<SearchSuggestHighlighter> searchSuggestHighlighterProvider,
      Provider<SearchAnalyticsManager> analyticsProvider) {
    // Enforced only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert searchSuggestHighlighterProvider != null;
    this.searchSuggestHighlighterProvider = searchSuggestHighlighterProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public HelpSearchAdapter get() {
    // The highlighter provider is asked before the analytics provider, which matches the
    // constructor's parameter order.
    return MembersInjectors.injectMembers(
        membersInjector, new HelpSearchAdapter(searchSuggestHighlighterProvider.get(), analyticsProvider.get()));
  }

  public static Factory<HelpSearchAdapter> create(
      MembersInjector<HelpSearchAdapter> membersInjector,
      Provider<SearchSuggestHighlighter> searchSuggestHighlighterProvider,
      Provider<SearchAnalyticsManager> analyticsProvider) {
    // Each create call wraps the three arguments in a new factory.
    return new SearchAdapter_Factory(membersInjector, searchSuggestHighlighterProvider, analyticsProvider);
  }
}
