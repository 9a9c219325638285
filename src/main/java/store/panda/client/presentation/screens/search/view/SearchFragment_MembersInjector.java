/*
 * Fills SearchFragment's presenter field from a provider when the fragment is injected.
 */
package store.panda.client.presentation.screens.search.view;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
    private final Provider<SearchFragmentPresenter> presenterProvider;

    public SearchFragment_MembersInjector(
            Provider<SearchFragmentPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SearchFragment> create(
            Provider<SearchFragmentPresenter> presenterProvider) {
        return new SearchFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SearchFragment instance) {
        // A null fragment fails at once with a clear message instead of at the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether this is a new or a shared presenter depends on the provider's scope.
        instance.presenter = presenterProvider.get();
    }
}
