package store.panda.client.domain.usecase;

import timber.log.Timber;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.webimapp.android.sdk.FatalErrorHandler;
import com.webimapp.android.sdk.Message;
import com.webimapp.android.sdk.MessageListener;
import com.webimapp.android.sdk.MessageStream;
import com.webimapp.android.sdk.MessageTracker;
import com.webimapp.android.sdk.Operator;
import com.webimapp.android.sdk.Webim;
import com.webimapp.android.sdk.WebimError;
import com.webimapp.android.sdk.WebimSession;
import com.webimapp.android.sdk.impl.items.ChatItem;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import store.panda.client.BuildConfig;
import store.panda.client.R;
import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.data.model.DiagnosticItem;
import store.panda.client.data.model.UserProfile;
import store.panda.client.data.model.VisitorFields;
import store.panda.client.domain.mapping.JsonAttributesMapper;
import store.panda.client.presentation.delegates.notification.PushNotifications;
import store.panda.client.presentation.util.RetryWithBackoff;
import store.panda.client.presentation.util.SubscriptionUtils;

public class WebimChatManager
        implements FatalErrorHandler, MessageListener, MessageStream.ChatStateListener, MessageStream.OperatorTypingListener {

    private final BehaviorSubject<Integer> unreadSubject = BehaviorSubject.create();
    private boolean historyRequested = true;
    private boolean resumed;
    private int unreadCount = 0;
    private int resumeCount = 0;
    private boolean attached;
    private boolean resumeRequested;
    private boolean pendingHistory;
    private boolean historyLoaded;
    private boolean receivingHistory = true;
    private boolean pendingInitialLoad;
    private long lastTimestamp;

    private MessageTracker.GetMessagesCallback messageReceiverListener;
    private MessageListener chatStateListener;
    private FatalErrorHandler clientListener;
    private MessageStream.ChatStateListener operatorTypingListener;
    private MessageStream.OperatorTypingListener typingListener;
    private ChatErrorHandler chatCallback;

    private final Handler mainHandler;
    private final String accountName;
    private final String locationName;
    private MessageReceiver messageStreamHandler;

    private final LinkedList<Message> pendingMessages;
    private WebimSession             webimSession;
    private MessageTracker           messageTracker;

    private UserProfile currentChatParams;
    private Subscription subscription;
    private final Context context;
    private final PreferenceStorage dataStore;

    private final ProfileRepository userRepository;
    private DiagnosticsUseCase schedulerProvider;
    private JsonAttributesMapper faqFormatter;
    private List<DiagnosticItem> faqs;

    public WebimChatManager(Context context, ProfileRepository userRepository,
                            JsonAttributesMapper faqFormatter, DiagnosticsUseCase schedulerProvider,
                            PreferenceStorage dataStore) {

        this.context = context;
        this.dataStore = dataStore;
        this.userRepository = userRepository;
        this.schedulerProvider = schedulerProvider;
        this.faqFormatter = faqFormatter;
        accountName = context.getString(R.string.webim_account);
        locationName = context.getString(R.string.webim_location);
        mainHandler = new Handler(Looper.getMainLooper());
        lastTimestamp = getCurrentTime();
        pendingMessages = new LinkedList<>();

        initChat();

        unreadSubject.onNext(0);
    }

    public void attach(FatalErrorHandler clientListener, MessageListener chatStateListener,
                       MessageStream.OperatorTypingListener typingListener, MessageStream.ChatStateListener operatorTypingListener,
                       MessageTracker.GetMessagesCallback messageReceiverListener, ChatErrorHandler chatCallback) {

        this.clientListener = clientListener;
        this.chatStateListener = chatStateListener;
        this.operatorTypingListener = operatorTypingListener;
        this.messageReceiverListener = messageReceiverListener;
        this.typingListener = typingListener;
        this.chatCallback = chatCallback;
        attached = true;

        resetToLastMessage();
    }

    public void detach() {
        clientListener = null;
        chatStateListener = null;
        operatorTypingListener = null;
        messageReceiverListener = null;
        typingListener = null;
        chatCallback = null;
        attached = false;

        if (webimSession != null) {
            MessageStream stream = webimSession.getStream();
            MessageStream.ChatState chatState = stream.getChatState();
            if (chatState == MessageStream.ChatState.CLOSED_BY_OPERATOR) {
                closeChat();
            }
        }
    }

    public long getCurrentTime() {
        return dataStore.getLocalUnreadTimestamp();
    }

    public void saveLastTimestamp(long timestamp) {
        dataStore.setLocalUnreadTimestamp(timestamp);
    }

    public void resume() {
        if (resumeCount == 0) {
            if (webimSession != null) {
                webimSession.resume();
            } else {
                resumeRequested = true;
            }
            resumed = true;
        }
        resumeCount++;
    }

    public void pause() {
        resumeCount--;
        if (resumeCount == 0) {
            if (webimSession != null) {
                webimSession.pause();
            } else {
                resumeRequested = false;
            }
            resumed = false;
        }
    }

    public void loadMoreHistory() {
        loadMessages(30);
    }

    public void onChatDataChanged(UserProfile newChatParams) {
        mainHandler.post(() -> handleChatDataChange(newChatParams));
    }

    private void handleChatDataChange(UserProfile newChatParams) {
        if (currentChatParams == null || !newChatParams.getId().equals(currentChatParams.getId())) {
            restartChat(newChatParams);
        }
    }

    public void sendMessage(String text,
                             String departmentKey, String info) {
        if (webimSession != null) {
            startChatWithDepartmentKey(departmentKey);
            setTypingState(info);
            webimSession.getStream().sendMessage(text);
        }
    }

    public void sendFile(File file, String name, String mimeType,
                          String departmentKey, String info) {
        if (webimSession != null) {
            startChatWithDepartmentKey(departmentKey);
            setTypingState(info);
            FileUploadListener listener = new FileUploadListener(file);
            webimSession.getStream().sendFile(file, name, mimeType, listener);
        }
    }

    public void rateOperator(int rating, Operator.Id operatorRating) {
        if (webimSession != null) {
            webimSession.getStream().rateOperator(operatorRating, rating, null);
        }
    }

    public void setTypingState(String info) {
        if (webimSession != null) {
            if (!TextUtils.isEmpty(info)) {
                webimSession.getStream().setVisitorTyping(info);
            }
        }
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isAttached() {
        return attached;
    }

    public Observable<Integer> unreadObservable() {
        return unreadSubject.asObservable();
    }

    public boolean canSend() {
        return !isAttached() || attached && !resumed;
    }

    public Operator getCurrentOperator() {
        return webimSession != null ? webimSession.getStream().getCurrentOperator() : null;
    }

    @Override
    public void onError(WebimError<FatalErrorHandler.FatalErrorType> error) {
        messageTracker = null;
        webimSession = null;
        if (isSessionExpired(error.getErrorType())) {
            restartChat((UserProfile)null);
        } else {
            if (clientListener != null) {
                clientListener.onError(error);
            }
        }
    }

    @Override
    public void messageAdded(Message currentMessage,
                                  Message newMessage) {
        boolean wasSent = isSent(newMessage);
        if (wasSent) {
            int pos = -1;
            if (currentMessage != null && isSent(currentMessage)) {
                pos = pendingMessages.indexOf(currentMessage);
            }
            if (pos != -1) {
                pendingMessages.add(pos, newMessage);
            } else {
                pendingMessages.addLast(newMessage);
            }
        }

        updateUnreadForChange(wasSent, currentMessage, newMessage);

        if (chatStateListener != null) {
            chatStateListener.messageAdded(currentMessage, newMessage);
        }
    }

    @Override
    public void messageRemoved(Message message) {
        if (isOperatorMessage(message)) {
            if (message.getTime() > lastTimestamp) {
                decrementUnread();
            }
        }
        pendingMessages.remove(message);

        if (chatStateListener != null) {
            chatStateListener.messageRemoved(message);
        }
    }

    @Override
    public void messageChanged(Message currentMessage,
                         Message newMessage) {
        if (isSent(currentMessage) != isSent(newMessage)) {
            updateLastTimestamp(newMessage.getTime());
        }

        int pos = pendingMessages.indexOf(currentMessage);
        if (pos != -1) {
            pendingMessages.set(pos, newMessage);
        } else {
            pendingMessages.addLast(newMessage);
        }

        if (chatStateListener != null) {
            chatStateListener.messageChanged(currentMessage, newMessage);
        }
    }

    @Override
    public void allMessagesRemoved() {
        clearUnread();
        pendingMessages.clear();

        if (chatStateListener != null) {
            chatStateListener.allMessagesRemoved();
        }
    }

    @Override
    public void onStateChange(MessageStream.ChatState currentState,
                                     MessageStream.ChatState newState) {
        loadLastMessages();
        historyLoaded = true;

        if (isClosedByOperator(currentState, newState)) {
            mainHandler.post(() -> {
                closeChat();
            });
        }

        if (operatorTypingListener != null) {
            operatorTypingListener.onStateChange(currentState, newState);
        }
    }

    @Override
    public void onOperatorTypingStateChanged(boolean isTyping) {
        if (typingListener != null) {
            typingListener.onOperatorTypingStateChanged(isTyping);
        }
    }

    public static String getFaqUrl(Context context) {
        return BuildConfig.BUILD_TYPE.equals("beta") || BuildConfig.BUILD_TYPE.equals("release") ?
                context.getString(R.string.webim_department_faq) : context.getString(R.string.webim_department_faq_test);
    }

    public static String getDisputesUrl(Context context) {
        return BuildConfig.BUILD_TYPE.equals("beta") || BuildConfig.BUILD_TYPE.equals("release") ?
                context.getString(R.string.webim_department_disputes) : context.getString(R.string.webim_department_disputes_test);
    }

    private void initChat() {
        if (currentChatParams == null && SubscriptionUtils.isSubscriptionClosed(subscription)) {
            this.subscription = userRepository.observeCachedUser()
                                              .flatMap(this::createChatSession)
                                              .zipWith(schedulerProvider.getDiagnostics(), Pair::new)
                                              .subscribeOn(Schedulers.io())
                                              .observeOn(AndroidSchedulers.mainThread())
                                              .subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {
                    // do nothing
                }

                @Override
                public void onError(Throwable e) {
                    // do nothing
                }

                @Override
                public void onNext(Object value) {
                    setChatData((Pair<UserProfile, List<DiagnosticItem>>) value);
                }

                public void setChatData(Pair<UserProfile, List<DiagnosticItem>> chatData) {
                    currentChatParams = chatData.first;
                    faqs = chatData.second;
                    if (currentChatParams != null) {
                        mainHandler.post(this::reloadChat);
                    }
                }

                private void reloadChat() {
                    WebimChatManager.this.initChat();
                }
            });
        } else {
            if (currentChatParams != null) {
                if (messageTracker != null) {
                    messageTracker.destroy();
                }
                if (webimSession != null) {
                    webimSession.destroy();
                }

                VisitorFields visitorFields = new VisitorFields(currentChatParams);

                webimSession = Webim.newSessionBuilder()
                                    .setContext(context)
                                    .setErrorHandler(this)
                                    .setAccountName(accountName)
                                    .setLocation(locationName)
                                    .setPrechatFields(faqFormatter.map(faqs).toString())
                                    .setPushSystem(Webim.PushSystem.GCM)
                                    .setVisitorFieldsJson(visitorFields.createVisitorFields())
                                    .build();

                MessageStream stream = webimSession.getStream();
                resetChatState(stream);

                stream.setOperatorTypingListener(this);
                stream.setChatStateListener(this);
                messageTracker = webimSession.getStream().newMessageTracker(this);
                messageStreamHandler = new MessageReceiver();
                if (resumeRequested) {
                    webimSession.resume();
                    resumeRequested = false;
                }
            }
        }
    }

    private Observable<UserProfile> createChatSession(UserProfile user) {
        if (TextUtils.isEmpty(user.getWebimCrc())) {
            return userRepository.fetchUser()
                                 .retryWhen(new RetryWithBackoff());
        }
        return Observable.just(user);
    }

    private void startChatWithDepartmentKey(String departmentKey) {
        if (webimSession != null) {
            webimSession.getStream().startChatWithDepartmentKey(departmentKey);
        }
    }

    private void closeChat() {
        if (webimSession != null) {
            webimSession.getStream().closeChat();
        }
    }

    private void incrementUnread() {
        unreadCount++;
        publishUnread();
    }

    private void decrementUnread() {
        unreadCount--;
        publishUnread();
        PushNotifications.cancelWebimPush(context);
    }

    private void clearUnread() {
        if (unreadCount != 0) {
            unreadCount = 0;
            publishUnread();
        }
        PushNotifications.cancelWebimPush(context);
    }

    private void publishUnread() {
        unreadSubject.onNext(unreadCount);
    }

    private void updateLastTimestamp(long timestamp) {
        if (timestamp > lastTimestamp) {
            lastTimestamp = timestamp + 1;
            saveLastTimestamp(lastTimestamp);
        }
    }

    private void resetLastTimestamp() {
        lastTimestamp = -1;
        saveLastTimestamp(lastTimestamp);
    }

    private Boolean isOperatorMessage(Message message) {
        return message.getType() == Message.Type.OPERATOR
                || message.getType() == Message.Type.FILE_FROM_OPERATOR;
    }

    private Boolean isVisitorMessage(Message message) {
        return message.getType() == Message.Type.VISITOR
                || message.getType() == Message.Type.FILE_FROM_VISITOR;
    }

    private void resetToLastMessage() {
        pendingInitialLoad = true;
        if (!pendingMessages.isEmpty()) {
            messageTracker.resetTo(pendingMessages.getLast());
        }
    }

    private void loadMessages(int count) {
        if (!receivingHistory) {
            receivingHistory = true;
            messageStreamHandler
                    .setLastMessage(pendingMessages.isEmpty() ? null : pendingMessages.getLast());
            messageTracker.getNextMessages(count, messageStreamHandler);
        } else {
            pendingHistory = true;
        }
    }

    private void restartChat(UserProfile newChatParams) {
        SubscriptionUtils.unsubscribeSafely(subscription);

        if (webimSession != null) {
            webimSession.pause();
        }

        if (messageStreamHandler != null) {
            messageStreamHandler.disableReceiving();
        }

        resetLastTimestamp();
        clearUnread();
        historyLoaded = false;
        receivingHistory = true;
        historyRequested = true;
        pendingMessages.clear();
        if (resumeCount > 0) {
            resumeRequested = true;
        }
        this.currentChatParams = newChatParams;

        if (chatStateListener != null) {
            chatStateListener.allMessagesRemoved();
        }

        initChat();
    }

    private void updateUnreadForChange(boolean wasSent,
                                       Message currentMessage, Message newMessage) {
        if (currentMessage == null
                || currentMessage.getSendStatus() == Message.SendStatus.SENDING) {
            if (isOperatorMessage(newMessage)) {
                if (!attached) {
                    incrementUnread();
                } else {
                    updateLastTimestamp(newMessage.getTime());
                }
            } else if (wasSent && isVisitorMessage(newMessage)) {
                if (!attached) {
                    clearUnread();
                }
                updateLastTimestamp(newMessage.getTime());
            }
        }
    }

    // Sets the stream's private remembered chat state back to UNKNOWN
    private void resetChatState(MessageStream stream) {
        try {

            Field lastChatStateField = stream.getClass().getDeclaredField("lastChatState");
            lastChatStateField.setAccessible(true);
            lastChatStateField.set(webimSession.getStream(), ChatItem.ItemChatState.UNKNOWN);

        } catch (NoSuchFieldException e) {
            Timber.e(e);
        } catch (IllegalAccessException e) {
            Timber.e(e);
        }
    }

    private void loadLastMessages() {
        if (historyRequested && !historyLoaded) {
            messageTracker.getLastMessages(30, messageStreamHandler);
        }
    }

    private void handleUnreadByVisitor(List<? extends Message> messages) {
        if (webimSession.getStream().getUnreadByVisitorTimestamp() != null) {
            long unreadTimestamp = Math.max(webimSession.getStream().getUnreadByVisitorTimestamp()
                                                 .getTime(), lastTimestamp);
            updateLastTimestamp(unreadTimestamp - 1);
            if (unreadTimestamp > 0) {
                for (Message message : messages) {
                    if (isOperatorMessage(message) && message.getTime() >= unreadTimestamp) {
                        incrementUnread();
                    }
                }
            }
        }
    }

    private void deliverMessages(List<? extends Message> receivedMessages,
                                 Message currentOperatorMessage) {
        List<Message> messages = new ArrayList<>();

        messages.addAll(receivedMessages);
        if (pendingInitialLoad) {
            pendingInitialLoad = false;
            if (currentOperatorMessage != null) {
                messages.add(currentOperatorMessage);
                updateLastTimestamp(currentOperatorMessage.getTime());
            } else if (!messages.isEmpty()) {
                updateLastTimestamp(messages.get(messages.size() - 1).getTime());
            }
            clearUnread();
        }
        if (messages.isEmpty() && !receivedMessages.isEmpty()) {
            mainHandler.post(this::loadMoreHistory);
        } else {
            messageReceiverListener.receive(messages);
        }
    }

    private boolean isSent(Message message) {
        return message.getSendStatus() == Message.SendStatus.SENT;
    }

    private boolean isClosedByOperator(MessageStream.ChatState currentState, MessageStream.ChatState newState) {
        return (currentState == MessageStream.ChatState.UNKNOWN && newState == MessageStream.ChatState.CLOSED_BY_OPERATOR) || (!isAttached() && newState == MessageStream.ChatState.CLOSED_BY_OPERATOR);
    }

    private boolean isSessionExpired(FatalErrorHandler.FatalErrorType errorType) {
        return errorType == FatalErrorHandler.FatalErrorType.PROVIDED_VISITOR_EXPIRED ||
                errorType == FatalErrorHandler.FatalErrorType.UNKNOWN;
    }

    private class MessageReceiver implements MessageTracker.GetMessagesCallback {
        private Message lastMessage;
        private boolean enabled = true;

        public void setLastMessage(Message lastMessage) {
            this.lastMessage = lastMessage;
        }

        public void disableReceiving() {
            enabled = false;
        }

        @Override
        public void receive(List<? extends Message> messages) {
            if (enabled) {
                if (historyRequested) {
                    historyRequested = false;
                    handleUnreadByVisitor(messages);
                    mainHandler.post(WebimChatManager.this::resetToLastMessage);
                } else if (isAttached()) {
                    deliverMessages(messages, lastMessage);
                }
                if (pendingMessages.isEmpty() && !messages.isEmpty()) {
                    pendingMessages.addAll(messages);
                }
                receivingHistory = false;
                if (pendingHistory) {
                    pendingHistory = false;
                    mainHandler.post(WebimChatManager.this::loadMoreHistory);
                }
            }
        }
    }

    private class FileUploadListener implements MessageStream.SendFileCallback {

        private final File file;

        public FileUploadListener(File file) {
            this.file = file;
        }

        @Override
        public void onSuccess(Message.Id messageId) {
            file.delete();
        }

        @Override
        public void onFailure(Message.Id messageId, WebimError<MessageStream.SendFileCallback.SendFileError> error) {
            file.delete();
            if (chatCallback != null) {
                chatCallback.handleError(error);
            }
        }
    }

    public interface ChatErrorHandler {
        void handleError(WebimError<MessageStream.SendFileCallback.SendFileError> error);
    }
}
