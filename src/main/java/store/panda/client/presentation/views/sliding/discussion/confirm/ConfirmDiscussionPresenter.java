/*
 * Handles the three ways a discussion confirmation can end: submit, close and support chat. It
 * forwards each outcome to the DiscussionCallback given to the constructor and then calls
 * onConfirmed on the attached view. Every public method calls getView(), so each one needs a view
 * attached first.
 */
package store.panda.client.presentation.views.sliding.discussion.confirm;

import store.panda.client.data.entity.DiscussionReason;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.screens.orders.details.discussion.DiscussionInfo;
import store.panda.client.presentation.views.sliding.discussion.DiscussionCallback;

public class ConfirmDiscussionPresenter extends BasePresenter<ConfirmDiscussionView> {

    /**
     * Despite its name, this is the outside callback; the attached dialog is the one reached
     * through getView().
     */
    private final DiscussionCallback view;

    public ConfirmDiscussionPresenter(DiscussionCallback view) {
        this.view = view;
    }

    /**
     * Nothing is held that needs releasing.
     */
    @Override
    protected void onDestroy() {
    }

    /**
     * Order: vibrate, write the reason into the caller's DiscussionInfo, forward it, then end the
     * dialog.
     */
    public void submitDiscussion(DiscussionInfo discussionInfo, DiscussionReason reason) {
        getView().vibrate();
        discussionInfo.setReason(reason);
        view.onDiscussionConfirmed(discussionInfo);
        getView().onConfirmed();
    }

    /**
     * Ends the dialog without telling the callback anything.
     */
    public void close() {
        getView().onConfirmed();
    }

    public void openSupportChat() {
        view.onSupportChatRequested();
        getView().onConfirmed();
    }
}
