/*
 * Builds a DiscussionsHistoryPresenter from the use case its provider returns, then runs the
 * members injector on the new instance. Each get() creates a new presenter and asks the use case
 * provider again.
 */
package store.panda.client.presentation.screens.discussions.container;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import store.panda.client.domain.usecase.DiscussionUseCase;

public final class DiscussionsHistoryPresenter_Factory implements Factory<DiscussionsHistoryPresenter> {
    private final MembersInjector<DiscussionsHistoryPresenter> membersInjector;
    private final Provider<DiscussionUseCase> discussionUseCaseProvider;

    public DiscussionsHistoryPresenter_Factory(MembersInjector<DiscussionsHistoryPresenter> membersInjector, Provider<DiscussionUseCase> discussionsInteractorProvider) {
        // Both null checks are asserts, so they apply only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert discussionsInteractorProvider != null;
        this.discussionUseCaseProvider = discussionsInteractorProvider;
    }

    @Override
    public DiscussionsHistoryPresenter get() {
        // The presenter is built first and then passed through the members injector, so any
        // injected fields are set after the constructor runs.
        return MembersInjectors.injectMembers(membersInjector, new DiscussionsHistoryPresenter(discussionUseCaseProvider.get()));
    }

    public static Factory<DiscussionsHistoryPresenter> create(MembersInjector<DiscussionsHistoryPresenter> membersInjector, Provider<DiscussionUseCase> discussionsInteractorProvider) {
        return new DiscussionsHistoryPresenter_Factory(membersInjector, discussionsInteractorProvider);
    }
}
