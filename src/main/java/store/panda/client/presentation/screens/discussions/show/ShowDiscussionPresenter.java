/*
 * Drives the discussion screen: it fetches one discussion through the discussion use case, hands
 * it to the view, and keeps the support menu badge in step with the chat manager's unread count.
 * showDiscussion is the entry point and may bind a discussion it was given before reloading by id;
 * loadDiscussion also serves later refreshes. The discussion and unread subscriptions are both
 * cancelled when the view detaches.
 */
package store.panda.client.presentation.screens.discussions.show;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

import java.util.List;

import store.panda.client.data.model.Dispute;
import store.panda.client.domain.interactor.ChatProvider;
import store.panda.client.domain.usecase.DiscussionUseCase;
import store.panda.client.domain.usecase.WebimChatManager;
import store.panda.client.presentation.screens.chat.chatcounterpresentation.ChatCounterPresenter;
import store.panda.client.presentation.util.SubscriptionUtils;

public class ShowDiscussionPresenter extends ChatCounterPresenter<ShowDiscussionView> {

    private final WebimChatManager chatManager;
    private final DiscussionUseCase discussionUseCase;

    /* Disposal */
    private Subscription discussionSubscription;
    private Subscription unreadSubscription;

    public ShowDiscussionPresenter(WebimChatManager chatManager, DiscussionUseCase discussionUseCase) {
        // The same chat manager goes to the superclass wrapped in a ChatProvider and is also kept
        // here for the unread-count stream.
        super(new ChatProvider(chatManager));
        this.chatManager = chatManager;
        this.discussionUseCase = discussionUseCase;
    }

    @Override
    protected void onViewDetached() {
        SubscriptionUtils.unsubscribeSafely(discussionSubscription);
        SubscriptionUtils.unsubscribeSafely(unreadSubscription);
    }

    public void showDiscussion(Dispute discussion, String discussionId, boolean hasDialog) {
        checkViewAttached();

        // Either argument may identify the discussion; an explicitly passed id wins over the
        // discussion's own id, and with neither the call throws.
        if (discussion != null && discussionId == null) {
            discussionId = discussion.getId();
        }
        if (discussionId == null) {
            throw new IllegalArgumentException("At least one parameter should not be null");
        }

        // A non-stub discussion is shown at once and the dialog flag is cleared, so the reload
        // below binds again without a second first-time dialog. Example: a full discussion with
        // hasDialog true binds once with the dialog, then reloads with false.
        if (discussion != null && !discussion.isStub()) {
            bindDiscussion(discussion, hasDialog);
            hasDialog = false;
        }
        // A reload always follows with showProgress false, so the view is put in its pending state
        // until the fresh copy arrives or the load fails.
        loadDiscussion(discussionId, false, hasDialog);
    }

    @Override
    public void loadCounter() {
        super.loadCounter();
        // Unread counts are produced on the computation scheduler and delivered on the main thread
        // because updateSupportMenu touches the view; errors are only logged, leaving the menu as
        // it was.
        unreadSubscription = chatManager.unreadObservable()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }

                    @Override
                    public void onNext(Integer unreadCount) {
                        updateSupportMenu(unreadCount);
                    }
                });
    }

    @Override
    public void resetCounter() {
        // Stops the unread-count stream that loadCounter started.
        super.resetCounter();
        SubscriptionUtils.unsubscribeSafely(unreadSubscription);
    }

    public void onIdCopied(String copiedText) {
        getView().showIdCopiedMessage(copiedText);
    }

    public void loadDiscussion(String discussionId, final boolean showProgress, boolean hasDialog) {
        checkViewAttached();
        // An earlier load still in flight is cancelled so that its result cannot overwrite this
        // one.
        SubscriptionUtils.unsubscribeSafely(discussionSubscription);
        // showProgress true means a swipe refresh is already showing progress, so the pending
        // state is skipped and a failure only stops that progress, keeping the current content;
        // otherwise a failure switches to the error state.
        if (!showProgress) {
            getView().showPendingState();
        }
        discussionSubscription = discussionUseCase.getDiscussion(discussionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Dispute>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (showProgress) {
                            getView().hideSwipeViewProgress();
                        } else {
                            getView().showErrorState();
                        }
                    }

                    @Override
                    public void onNext(Dispute discussion) {
                        // Swipe progress is hidden on every success, however the load was started.
                        getView().hideSwipeViewProgress();
                        bindDiscussion(discussion, hasDialog);
                    }

                });
    }

    public void openDiscussionsChat(String discussionId) {
        checkViewAttached();
        getView().showDiscussionsChat(discussionId);
    }

    private void updateSupportMenu(Integer unreadCount) {
        checkViewAttached();
        // Any count above zero shows the badged item; zero or less shows the plain one.
        if (unreadCount > 0) {
            getView().showSupportMenuItemWithUnreadConversationsBadge();
        } else {
            getView().showSupportMenuItem();
        }
    }

    private void bindDiscussion(Dispute discussion, boolean isFirstShown) {
        getView().bindDiscussion(discussion);
        if (isFirstShown) {
            getView().showFirstTimeExperienceDialog();
        }
    }

    public void openPhotoScreen(String photoUrl, List<String> allPhotos) {
        this.getView().openPhotoScreen(photoUrl, allPhotos);
    }
}
