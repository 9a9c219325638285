/*
 * Links a chat screen to the WebimChatManager: attachView registers this presenter for every chat
 * callback, and the callbacks (history batches, added, removed or changed messages, operator
 * typing, chat state, fatal and file errors) are turned into ChatView calls. History batches and
 * new messages get DateItem separators wherever consecutive timestamps fall on different calendar
 * days, with the label text from DeviceInfo. The fields lastMessageTime and isFirstHistoryLoad are
 * shared by receive, messageAdded and allMessagesRemoved, and allMessagesRemoved resets both and
 * reloads history. Most methods call getView(), so they expect to run between attachView and
 * detach.
 */
package store.panda.client.presentation.screens.chat;

import com.webimapp.android.sdk.FatalErrorHandler;
import com.webimapp.android.sdk.Message;
import com.webimapp.android.sdk.MessageListener;
import com.webimapp.android.sdk.MessageStream;
import com.webimapp.android.sdk.MessageTracker;
import com.webimapp.android.sdk.Operator;
import com.webimapp.android.sdk.impl.StringId;
import com.webimapp.android.sdk.WebimError;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import store.panda.client.data.local.DeviceInfo;
import store.panda.client.domain.usecase.WebimChatManager;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.screens.chat.adapter.message.ChatMessage;
import store.panda.client.presentation.screens.chat.adapter.message.DateItem;
import store.panda.client.presentation.screens.chat.adapter.message.WebimChatMessage;

public class ChatPresenter extends BasePresenter<ChatView>
        implements FatalErrorHandler, MessageListener, MessageStream.ChatStateListener, MessageStream.OperatorTypingListener, MessageTracker.GetMessagesCallback, WebimChatManager.ChatErrorHandler {

    private final WebimChatManager chatInteractor;
    /**
     * Used here only by createDateSeparator, to format separator labels.
     */
    private final DeviceInfo dataRepository;

    /**
     * Set by attachView and sent with every message and file; they stay null until attachView
     * runs.
     */
    private String visitorName;
    private String visitorInfo;

    /**
     * -1 means no message time is known yet; receive seeds it from the last element of the first
     * non-empty batch, and messageAdded raises it when a newer message arrives.
     */
    private long lastMessageTime = -1;
    /**
     * Cleared after the first receive so that only the first batch, or the first one after
     * allMessagesRemoved, triggers the bottom scroll.
     */
    private boolean isFirstHistoryLoad = true;

    public ChatPresenter(WebimChatManager chatInteractor,
                         DeviceInfo dataRepository) {
        this.chatInteractor = chatInteractor;
        this.dataRepository = dataRepository;
    }

    public void attachView(ChatView chatView, String visitorName, String visitorInfo) {
        super.attachView(chatView);
        this.visitorName = visitorName;
        this.visitorInfo = visitorInfo;

        // This presenter is passed for every handler slot, so all chat events come back to this
        // class.
        chatInteractor.attach(this, this, this, this, this, this);
        chatInteractor.setTypingState(visitorInfo);
    }

    @Override
    protected void onViewDetached() {
        chatInteractor.detach();
    }

    /**
     * Only a non-empty draft is put back in the form, but history loading starts here in every
     * case, so this call is what fetches the first page.
     */
    public void restoreDraft(String message) {
        if (message != null && !message.isEmpty()) {
            getView().fillMessageForm(message);
        }
        loadHistory();
    }

    public void onStart() {
        chatInteractor.resume();
    }

    public void onStop() {
        chatInteractor.pause();
    }


    public void onMessageTextChanged(String text) {
        checkViewAttached();

        // Whitespace-only text still shows the send button; sendMessage is what drops it after
        // trimming.
        if (text != null && text.length() > 0) {
            getView().showSendButton();
        } else {
            getView().hideSendButton();
        }
    }


    /**
     * The message must be non-null, since trim() is called on it. Example: "  hi " is sent as
     * "hi", while "   " trims to empty, so nothing is sent and the list is not scrolled.
     */
    public void sendMessage(String message) {
        String trimedMessage = message.trim();
        if (!trimedMessage.isEmpty()) {
            chatInteractor.sendMessage(trimedMessage, visitorName, visitorInfo);
            getView().scrollToBottom();
        }
    }

    /**
     * Starts the attach flow: the view requests permission, reports back through
     * onAttachPermissionResult, picks a file, and the result arrives in sendFile.
     */
    public void onAttachFileClicked() {
        checkViewAttached();
        getView().requestPermission();
    }


    public void onAttachPermissionResult(boolean granted) {
        checkViewAttached();

        if (granted) {
            getView().startFilePick();
        } else {
            getView().showAttachUnavaliableError();
        }
    }

    public void sendFile(File file, String fileName, String mimeType) {
        checkViewAttached();

        // Only the file and its name are checked; mimeType is passed on as it is, even when null.
        if (file == null || fileName == null) {
            getView().showFileAttachError();
        } else {
            chatInteractor.sendFile(file, fileName, mimeType, visitorName, visitorInfo);
        }
    }

    /**
     * Each call asks for the next batch of history; the messages arrive later through receive.
     */
    public void loadHistory() {
        chatInteractor.loadMoreHistory();
    }


    public void onConnectionChanged(boolean connected) {
        if (!connected) {
            getView().showNoConnectionTitle();
        } else {
            getView().showDefaultTitle();
        }
    }


    /**
     * Expects the raw operator id string, as produced by showRateOperatorScreen, and wraps it back
     * into an operator StringId.
     */
    public void rateOperator(int rating, String operatorId) {
        chatInteractor.rateOperator(rating, StringId.forOperator(operatorId));
    }

    @Override
    public void onError(WebimError<FatalErrorHandler.FatalErrorType> error) {
        checkViewAttached();

        // Every fatal error type leads to the same unavailable message.
        getView().showChatUnavaliableError();
    }

    @Override
    public void onOperatorTypingStateChanged(boolean isTyping) {
        checkViewAttached();

        if (isTyping) {
            // Measured before the typing indicator is shown, so the check uses the list as the
            // user left it; only a user who was already at the bottom is scrolled to see the
            // indicator.
            boolean isScrolledToBottom = isAtBottom();

            Operator operator = chatInteractor.getCurrentOperator();
            // Stays null when there is no current operator, so showTyping must accept a null
            // avatar.
            String prePictureUrl = null;
            if (operator != null) {
                prePictureUrl = operator.getAvatarUrl();
            }

            getView().showTyping(prePictureUrl);

            if (isScrolledToBottom) {
                getView().scrollToBottom();
            }
        } else {
            getView().hideTyping();
        }
    }

    @Override
    public void onStateChange(MessageStream.ChatState oldState, MessageStream.ChatState newState) {
        // Only the step from CHATTING to CLOSED_BY_OPERATOR opens the rating screen; any other
        // change of state is ignored.
        if (oldState == MessageStream.ChatState.CHATTING && newState == MessageStream.ChatState.CLOSED_BY_OPERATOR) {
            showRateOperatorScreen();
        }
    }

    @Override
    public void receive(List<? extends Message> messages) {
        checkViewAttached();

        // Set only while it is still -1, so later history batches never change it.
        if (!messages.isEmpty() && lastMessageTime == -1) {
            lastMessageTime = messages.get(messages.size() - 1).getTime();
        }

        List<ChatMessage> chatMessages = new ArrayList<>();
        // Starting from 0 means the first message of every batch is compared with the epoch day
        // and normally gets a separator. Example: messages on day A, day A, day B give date A,
        // msg, msg, date B, msg.
        long previousTime = 0;

        for (int i = 0; i < messages.size(); i++) {
            Message message = messages.get(i);

            addMessageWithDate(chatMessages, messages.get(i), previousTime);

            previousTime = message.getTime();
        }

        // An empty batch means no more history arrived, so the loading row is hidden; the view
        // still receives the empty list.
        if (chatMessages.isEmpty()) {
            getView().hideListLoading();
        }

        // Separators are in this list, and each one was also passed to addDate inside
        // addMessageWithDate.
        getView().addHistoryMessages(chatMessages);

        //the first time the history is loaded we have to scroll to chat bottom
        if (isFirstHistoryLoad) {
            getView().scrollToBottomOnFirstHistoryLoad();
            isFirstHistoryLoad = false;
        }
    }

    @Override
    public void messageAdded(Message beforeMessage, Message message) {
        checkViewAttached();

        WebimChatMessage chatMessage = new WebimChatMessage(message);
        WebimChatMessage prevMessage = beforeMessage == null ? null : new WebimChatMessage(beforeMessage);
        boolean isScrolledToBottom = isAtBottom();

        // A null beforeMessage means the new message goes at the end, so its day is compared with
        // lastMessageTime. While that is -1 the day almost surely differs and a separator is made.
        if (prevMessage == null) {
            DateItem dateItem = createDateSeparator(lastMessageTime, chatMessage.getMessage().getTime());
            getView().addNewMessage(chatMessage, dateItem);
        } else {
            // createDateSeparator labels its second argument, so this separator shows the day of
            // prevMessage, the message the new one is inserted before.
            DateItem dateItem = createDateSeparator(chatMessage.getMessage().getTime(), prevMessage.getMessage().getTime());
            getView().addNewMessageBefore(prevMessage, chatMessage, dateItem);
        }

        // Only a message newer than any seen so far moves lastMessageTime and may scroll the list;
        // inserted older messages leave the scroll position alone.
        if (chatMessage.getMessage().getTime() > lastMessageTime) {
            lastMessageTime = chatMessage.getMessage().getTime();

            if (isScrolledToBottom) {
                getView().scrollToBottom();
            }
        }
    }

    @Override
    public void messageRemoved(Message message) {
        checkViewAttached();

        getView().removeMessage(new WebimChatMessage(message));
    }

    @Override
    public void messageChanged(Message oldMessage, Message newMessage) {
        checkViewAttached();

        getView().changeMessage(new WebimChatMessage(oldMessage), new WebimChatMessage(newMessage));
    }

    @Override
    public void allMessagesRemoved() {
        // Both are reset so that the reload that follows behaves like a first load: it seeds
        // lastMessageTime again and scrolls to the bottom.
        lastMessageTime = -1;
        isFirstHistoryLoad = true;

        getView().clearChat();
        getView().showListLoading();

        loadHistory();
    }

    @Override
    public void handleError(WebimError<MessageStream.SendFileCallback.SendFileError> error) {
        // Any error type other than FILE_TYPE_NOT_ALLOWED is reported as file too large.
        if (error.getErrorType() == MessageStream.SendFileCallback.SendFileError.FILE_TYPE_NOT_ALLOWED) {
            getView().showFileIncompatibleError();
        } else {
            getView().showFileTooLargeError();
        }
    }


    private void showRateOperatorScreen() {
        Operator operator = chatInteractor.getCurrentOperator();
        if (operator != null) {
            // The operator id is cast to StringId, so this expects the SDK to supply StringId
            // operator ids; getInternal gives the string that rateOperator wraps back.
            getView().showRateOperatoScreen(operator.getName(), operator.getAvatarUrl(), ((StringId) operator.getId()).getInternal());
        }
    }

    /**
     * When the day changes from previousTime, the separator is appended before the message and
     * also handed to the view.
     */
    private void addMessageWithDate(List<ChatMessage> chatMessages, Message message, long previousTime) {
        DateItem dateItem = createDateSeparator(previousTime, message.getTime());

        if (dateItem != null) {
            chatMessages.add(dateItem);
            getView().addDate(dateItem);
        }

        chatMessages.add(new WebimChatMessage(message));
    }

    /**
     * Compares days in the default time zone and returns null when both stamps share year, month
     * and day. Otherwise it labels the second stamp, adding its year when that differs from the
     * current year, e.g. formatted text plus a space and the four-digit year.
     */
    private DateItem createDateSeparator(long firstTimestamp, long secondTimestamp) {
        Calendar firstTime = Calendar.getInstance();
        Calendar secondTime = Calendar.getInstance();
        Calendar calendarNow = Calendar.getInstance();

        firstTime.setTimeInMillis(firstTimestamp);
        secondTime.setTimeInMillis(secondTimestamp);

        if (firstTime.get(Calendar.YEAR) == secondTime.get(Calendar.YEAR)
                && firstTime.get(Calendar.MONTH) == secondTime.get(Calendar.MONTH)
                && firstTime.get(Calendar.DAY_OF_MONTH) == secondTime.get(Calendar.DAY_OF_MONTH)) {
            return null;
        } else {
            String date = dataRepository.formatDate(secondTimestamp);

            if (calendarNow.get(Calendar.YEAR) != secondTime.get(Calendar.YEAR)) {
                date = String.format(Locale.getDefault(), "%s %d", date, secondTime.get(Calendar.YEAR));
            }

            return new DateItem(date);
        }
    }

    private boolean isAtBottom() {
        // Example: last visible 41 and last message 41 gives true, and last visible 38 gives
        // false.
        return getView().getLastVisibleItemPosition() >= getView().getLastMessagePosition();
    }
}
