/*
 * Supplies SearchSuggestHighlighter instances: each get builds a new one around the Context
 * returned by the context provider passed to create.
 */
package store.panda.client.presentation.screens.help.search;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchItemBuilder_Factory implements Factory<SearchSuggestHighlighter> {
  private final Provider<Context> contextProvider;

  public SearchItemBuilder_Factory(Provider<Context> contextProvider) {
    // Checked only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchSuggestHighlighter get() {
    return new SearchSuggestHighlighter(contextProvider.get());
  }

  public static Factory<SearchSuggestHighlighter> create(Provider<Context> contextProvider) {
    return new SearchItemBuilder_Factory(contextProvider);
  }
}
