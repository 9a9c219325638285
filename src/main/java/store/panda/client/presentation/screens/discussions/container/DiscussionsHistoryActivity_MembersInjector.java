/*
 * Sets the activity's presenter field from the given provider each time injectMembers runs.
 */
package store.panda.client.presentation.screens.discussions.container;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DiscussionsHistoryActivity_MembersInjector implements MembersInjector<DiscussionsHistoryActivity> {
    private final Provider<DiscussionsHistoryPresenter> provider;

    public DiscussionsHistoryActivity_MembersInjector(Provider<DiscussionsHistoryPresenter> discussionsHistoryPresenterProvider) {
        // This null check is an assert, so it runs only when assertions are on; otherwise a null
        // provider is stored and fails later when injectMembers calls get.
        assert discussionsHistoryPresenterProvider != null;
        this.provider = discussionsHistoryPresenterProvider;
    }

    public static MembersInjector<DiscussionsHistoryActivity> create(Provider<DiscussionsHistoryPresenter> discussionsHistoryPresenterProvider) {
        return new DiscussionsHistoryActivity_MembersInjector(discussionsHistoryPresenterProvider);
    }

    @Override
    public void injectMembers(DiscussionsHistoryActivity instance) {
        // A null instance throws NullPointerException before the provider is asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // provider.get() is called on every injection; whether it returns a new or a shared
            // presenter depends on the provider.
            instance.discussionsHistoryPresenter = this.provider.get();
        }
    }
}
