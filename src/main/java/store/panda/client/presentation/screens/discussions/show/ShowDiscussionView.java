/*
 * Lists what ShowDiscussionPresenter asks of its screen beyond the chat counter contract: pending,
 * error and content states, the discussion with its first-time dialog, a plain or badged support
 * menu item, and opening the chat or photo screens.
 */
package store.panda.client.presentation.screens.discussions.show;

import java.util.List;

import store.panda.client.data.model.Dispute;
import store.panda.client.presentation.screens.chat.chatcounterpresentation.ChatCounterView;

public interface ShowDiscussionView extends ChatCounterView {

    void showIdCopiedMessage(String copiedText);

    void hideSwipeViewProgress();

    void showErrorState();

    void showPendingState();

    void showDiscussionsChat(String discussionId);

    void showSupportMenuItem();

    void showSupportMenuItemWithUnreadConversationsBadge();

    void bindDiscussion(Dispute discussion);

    void showFirstTimeExperienceDialog();

    void openPhotoScreen(String photoUrl, List<String> allPhotos);
}
