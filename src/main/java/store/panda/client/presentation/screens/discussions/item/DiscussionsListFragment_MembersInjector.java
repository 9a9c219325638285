/*
 * Fills the presenter field of a DiscussionsListFragment from a Provider. Each injectMembers call
 * takes a fresh value from the provider, and a null fragment is rejected with a
 * NullPointerException.
 */
package store.panda.client.presentation.screens.discussions.item;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscussionsListFragment_MembersInjector implements MembersInjector<DiscussionsListFragment> {

    private final Provider<DiscussionsListPresenter> presenterProvider;

    public DiscussionsListFragment_MembersInjector(Provider<DiscussionsListPresenter> presenterProvider) {
        // The assert only runs when assertions are enabled, so a null provider may otherwise pass
        // here and fail later in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DiscussionsListFragment> create(Provider<DiscussionsListPresenter> presenterProvider) {
        return new DiscussionsListFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DiscussionsListFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }
}
