/*
 * Handles the two actions of the locked discussion screen: close only dismisses the view, while a
 * chat request first asks the injected callback to open the chat and then dismisses the view.
 */
package store.panda.client.presentation.views.sliding.discussion.locked;

import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.views.sliding.discussion.DiscussionCallback;

public class LockedDiscussionPresenter extends BasePresenter<LockedDiscussionView> {

    private final DiscussionCallback discussionNavigator;

    public LockedDiscussionPresenter(DiscussionCallback discussionNavigator) {
        this.discussionNavigator = discussionNavigator;
    }


    @Override
    protected void onDestroy() {

    }

    public void onCloseClicked() {
        getView().close();
    }

    public void onChatRequested() {
        discussionNavigator.openChat();
        getView().close();
    }
}
