/*
 * Builds a new SearchFragmentPresenter on each get() and runs the members injector on it before
 * returning it.
 */
package store.panda.client.presentation.screens.search.view;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SearchFragmentPresenterFactory implements Factory<SearchFragmentPresenter> {
    private final MembersInjector<SearchFragmentPresenter> membersInjector;

    public SearchFragmentPresenterFactory(MembersInjector<SearchFragmentPresenter> membersInjector) {
        // The assert is checked only when assertions are enabled; otherwise a null injector passes
        // here and fails at get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public SearchFragmentPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector, new SearchFragmentPresenter());
    }

    public static Factory<SearchFragmentPresenter> create(
            MembersInjector<SearchFragmentPresenter> membersInjector) {
        return new SearchFragmentPresenterFactory(membersInjector);
    }
}
