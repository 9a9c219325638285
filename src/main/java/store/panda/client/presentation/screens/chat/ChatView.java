/*
 * Lists the screen operations that ChatPresenter drives: send button and typing indicator toggles,
 * the permission and file-pick steps, error messages, list edits keyed by ChatMessage values with
 * optional DateItem separators, title and loading state, and the rating screen. The two position
 * queries at the end feed the presenter's at-bottom check, which decides when to auto-scroll.
 */
package store.panda.client.presentation.screens.chat;

import java.util.List;

import store.panda.client.presentation.base.MvpView;
import store.panda.client.presentation.screens.chat.adapter.message.ChatMessage;
import store.panda.client.presentation.screens.chat.adapter.message.DateItem;

public interface ChatView extends MvpView {

    void showSendButton();

    void hideSendButton();

    void requestPermission();

    void startFilePick();

    /**
     * Receives null when no current operator is known.
     */
    void showTyping(String operatorAvatar);

    void hideTyping();


    void fillMessageForm(String message);


    void showFileIncompatibleError();

    void showFileTooLargeError();

    void showAttachUnavaliableError();

    void showChatUnavaliableError();

    void showFileAttachError();


    void scrollToBottomOnFirstHistoryLoad();

    void addHistoryMessages(List<ChatMessage> messages);

    void scrollToBottom();

    /**
     * dateItem is null when the message falls on the same day as the last known one.
     */
    void addNewMessage(ChatMessage message, DateItem dateItem);

    void addNewMessageBefore(ChatMessage beforeMessage, ChatMessage message, DateItem dateItem);

    void removeMessage(ChatMessage message);

    void changeMessage(ChatMessage beforeMessage, ChatMessage message);

    void clearChat();

    void addDate(DateItem date);


    void showNoConnectionTitle();

    void showDefaultTitle();


    void showRateOperatoScreen(String operatorName, String operatorAvatarUrl, String operatorId);


    void showListLoading();

    void hideListLoading();


    int getLastVisibleItemPosition();

    int getLastMessagePosition();

}
