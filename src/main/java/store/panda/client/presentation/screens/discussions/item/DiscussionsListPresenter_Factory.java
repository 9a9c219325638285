/*
 * Builds DiscussionsListPresenter instances. Each get creates a new presenter around a use case
 * taken from useCaseProvider, then runs the members injector on it before returning. Both
 * dependencies are held from construction, and create is a static shortcut for the constructor.
 */
package store.panda.client.presentation.screens.discussions.item;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.DiscussionUseCase;

public final class DiscussionsListPresenter_Factory implements Factory<DiscussionsListPresenter> {

    private final MembersInjector<DiscussionsListPresenter> membersInjector;
    private final Provider<DiscussionUseCase> useCaseProvider;

    public DiscussionsListPresenter_Factory(MembersInjector<DiscussionsListPresenter> membersInjector,
                                            Provider<DiscussionUseCase> useCaseProvider) {

        // These asserts only run when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
    }

    /**
     * Constructor injection happens first, then member injection on the finished object, so
     * injected fields are set before the caller receives the presenter.
     */
    public DiscussionsListPresenter createPresenter() {
        return MembersInjectors.injectMembers(membersInjector, new DiscussionsListPresenter(
                useCaseProvider.get()));
    }

    @Override
    public DiscussionsListPresenter get() {
        return createPresenter();
    }

    public static Factory<DiscussionsListPresenter> create(MembersInjector<DiscussionsListPresenter> membersInjector,
                                                           Provider<DiscussionUseCase> useCaseProvider) {
        return new DiscussionsListPresenter_Factory(membersInjector, useCaseProvider);
    }
}
