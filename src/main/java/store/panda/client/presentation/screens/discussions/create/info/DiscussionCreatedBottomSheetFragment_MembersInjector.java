/*
 * Sets the presenter field of a DiscussionCreatedBottomSheetFragment from a provider each time
 * injectMembers runs. The field is written directly, so it has to stay non-private.
 */
package store.panda.client.presentation.screens.discussions.create.info;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscussionCreatedBottomSheetFragment_MembersInjector
        implements MembersInjector<DiscussionCreatedBottomSheetFragment> {
    private final Provider<DiscussionCreatedPresenter> presenterProvider;

    public DiscussionCreatedBottomSheetFragment_MembersInjector(
            Provider<DiscussionCreatedPresenter> presenterProvider) {
        // This assert is skipped unless assertions are enabled, so a null provider only shows up
        // when injectMembers calls get on it.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DiscussionCreatedBottomSheetFragment> create(
            Provider<DiscussionCreatedPresenter> presenterProvider) {
        return new DiscussionCreatedBottomSheetFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DiscussionCreatedBottomSheetFragment instance) {
        // A null fragment is refused with a NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
