package store.panda.client.domain.usecase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.webimapp.android.sdk.impl.items.ChatItem;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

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
        implements com.webimapp.android.sdk.b_2, com.webimapp.android.sdk.d_2, com.webimapp.android.sdk.e_2.b_2, com.webimapp.android.sdk.e_2.j {

    private final e.h.a_2<Integer> unreadSubject = e.h.a_2.k();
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

    private com.webimapp.android.sdk.f_2.a_2 messageReceiverListener;
    private com.webimapp.android.sdk.d_2 chatStateListener;
    private com.webimapp.android.sdk.b_2 clientListener;
    private com.webimapp.android.sdk.e_2.b_2 operatorTypingListener;
    private com.webimapp.android.sdk.e_2.j typingListener;
    private ChatErrorHandler chatCallback;

    private final Handler mainHandler;
    private final String accountName;
    private final String locationName;
    private MessageReceiver messageStreamHandler;

    private final LinkedList<com.webimapp.android.sdk.c_2> pendingMessages;
    private com.webimapp.android.sdk.m             webimSession;
    private com.webimapp.android.sdk.f_2           messageTracker;

    private UserProfile currentChatParams;
    private e.l subscription;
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

    public void attach(com.webimapp.android.sdk.b_2 clientListener, com.webimapp.android.sdk.d_2 chatStateListener,
                       com.webimapp.android.sdk.e_2.j typingListener, com.webimapp.android.sdk.e_2.b_2 operatorTypingListener,
                       com.webimapp.android.sdk.f_2.a_2 messageReceiverListener, ChatErrorHandler chatCallback) {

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
            com.webimapp.android.sdk.e_2 stream = webimSession.getStream();
            com.webimapp.android.sdk.e_2.a_2 chatState = stream.getChatState();
            if (chatState == com.webimapp.android.sdk.e_2.a_2.CLOSED_BY_OPERATOR) {
                closeChat2();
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

    public void sendMessage2(String text,
                             String departmentKey, String info) {
        if (webimSession != null) {
            startChatWithDepartmentKey2(departmentKey);
            setTypingState(info);
            webimSession.getStream().sendMessage(text);
        }
    }

    public void sendFile2(File file, String name, String mimeType,
                          String departmentKey, String info) {
        if (webimSession != null) {
            startChatWithDepartmentKey2(departmentKey);
            setTypingState(info);
            FileUploadListener listener = new FileUploadListener(file);
            webimSession.getStream().sendFile(file, name, mimeType, listener);
        }
    }

    public void rateOperator2(int rating, com.webimapp.android.sdk.g_2.a_2 operatorRating) {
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

    public e.e_2<Integer> unreadObservable() {
        return unreadSubject.c();
    }

    public boolean canSend() {
        return !isAttached() || attached && !resumed;
    }

    public com.webimapp.android.sdk.g_2 getCurrentOperator2() {
        return webimSession != null ? webimSession.getStream().getCurrentOperator() : null;
    }

    @Override
    public void a(com.webimapp.android.sdk.j<com.webimapp.android.sdk.b_2.a_2> error) {
        messageTracker = null;
        webimSession = null;
        if (isSessionExpired(error.getErrorType())) {
            restartChat((UserProfile)null);
        } else {
            if (clientListener != null) {
                clientListener.a(error);
            }
        }
    }

    @Override
    public void a(com.webimapp.android.sdk.c_2 currentMessage,
                                  com.webimapp.android.sdk.c_2 newMessage) {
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
            chatStateListener.a(currentMessage, newMessage);
        }
    }

    @Override
    public void a(com.webimapp.android.sdk.c_2 message) {
        if (isOperatorMessage(message)) {
            if (message.getTime() > lastTimestamp) {
                decrementUnread();
            }
        }
        pendingMessages.remove(message);

        if (chatStateListener != null) {
            chatStateListener.a(message);
        }
    }

    @Override
    public void b(com.webimapp.android.sdk.c_2 currentMessage,
                         com.webimapp.android.sdk.c_2 newMessage) {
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
            chatStateListener.b(currentMessage, newMessage);
        }
    }

    @Override
    public void a() {
        clearUnread();
        pendingMessages.clear();

        if (chatStateListener != null) {
            chatStateListener.a();
        }
    }

    @Override
    public void a(com.webimapp.android.sdk.e_2.a_2 currentState,
                                     com.webimapp.android.sdk.e_2.a_2 newState) {
        loadLastMessages();
        historyLoaded = true;

        if (isClosedByOperator(currentState, newState)) {
            mainHandler.post(() -> {
                closeChat2();
            });
        }

        if (operatorTypingListener != null) {
            operatorTypingListener.a(currentState, newState);
        }
    }

    @Override
    public void a(boolean isTyping) {
        if (typingListener != null) {
            typingListener.a(isTyping);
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
                                              .c(this::createChatSession)
                                              .a(schedulerProvider.getDiagnostics(), Pair::new)
                                              .b(e.g.a_2.c())
                                              .a(e.a.b.a_2.a())
                                              .b(new e.k() {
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

                webimSession = com.webimapp.android.sdk.i.a()
                                    .a(context)
                                    .a(this)
                                    .a(accountName)
                                    .b(locationName)
                                    .d(faqFormatter.map(faqs).toString())
                                    .a(com.webimapp.android.sdk.i.a_2.GCM)
                                    .c(visitorFields.createVisitorFields())
                                    .a();

                com.webimapp.android.sdk.e_2 stream = webimSession.getStream();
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

    private e.e_2 createChatSession(UserProfile user) {
        if (TextUtils.isEmpty(user.getWebimCrc())) {
            return userRepository.fetchUser()
                                 .f(new RetryWithBackoff());
        }
        return e.e_2.a(user);
    }

    private void startChatWithDepartmentKey2(String departmentKey) {
        if (webimSession != null) {
            webimSession.getStream().startChatWithDepartmentKey(departmentKey);
        }
    }

    private void closeChat2() {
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

    private Boolean isOperatorMessage(com.webimapp.android.sdk.c_2 message) {
        return message.getType() == com.webimapp.android.sdk.c_2.e_2.OPERATOR
                || message.getType() == com.webimapp.android.sdk.c_2.e_2.FILE_FROM_OPERATOR;
    }

    private Boolean isVisitorMessage(com.webimapp.android.sdk.c_2 message) {
        return message.getType() == com.webimapp.android.sdk.c_2.e_2.VISITOR
                || message.getType() == com.webimapp.android.sdk.c_2.e_2.FILE_FROM_VISITOR;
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
            chatStateListener.a();
        }

        initChat();
    }

    private void updateUnreadForChange(boolean wasSent,
                                       com.webimapp.android.sdk.c_2 currentMessage, com.webimapp.android.sdk.c_2 newMessage) {
        if (currentMessage == null
                || currentMessage.getSendStatus() == com.webimapp.android.sdk.c_2.d_2.SENDING) {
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
    private void resetChatState(com.webimapp.android.sdk.e_2 stream) {
        try {

            Field lastChatStateField = stream.getClass().getDeclaredField("lastChatState");
            lastChatStateField.setAccessible(true);
            lastChatStateField.set(webimSession.getStream(), ChatItem.ItemChatState.UNKNOWN);

        } catch (NoSuchFieldException e) {
            g.a.a_2.b(e);
        } catch (IllegalAccessException e) {
            g.a.a_2.b(e);
        }
    }

    private void loadLastMessages() {
        if (historyRequested && !historyLoaded) {
            messageTracker.getLastMessages(30, messageStreamHandler);
        }
    }

    private void handleUnreadByVisitor(List<? extends com.webimapp.android.sdk.c_2> messages) {
        if (webimSession.getStream().getUnreadByVisitorTimestamp() != null) {
            long unreadTimestamp = Math.max(webimSession.getStream().getUnreadByVisitorTimestamp()
                                                 .getTime(), lastTimestamp);
            updateLastTimestamp(unreadTimestamp - 1);
            if (unreadTimestamp > 0) {
                for (com.webimapp.android.sdk.c_2 message : messages) {
                    if (isOperatorMessage(message) && message.getTime() >= unreadTimestamp) {
                        incrementUnread();
                    }
                }
            }
        }
    }

    private void deliverMessages(List<? extends com.webimapp.android.sdk.c_2> receivedMessages,
                                 com.webimapp.android.sdk.c_2 currentOperatorMessage) {
        List<com.webimapp.android.sdk.c_2> messages = new ArrayList<>();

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

    private boolean isSent(com.webimapp.android.sdk.c_2 message) {
        return message.getSendStatus() == com.webimapp.android.sdk.c_2.d_2.SENT;
    }

    private boolean isClosedByOperator(com.webimapp.android.sdk.e_2.a_2 currentState, com.webimapp.android.sdk.e_2.a_2 newState) {
        return (currentState == com.webimapp.android.sdk.e_2.a_2.UNKNOWN && newState == com.webimapp.android.sdk.e_2.a_2.CLOSED_BY_OPERATOR) || (!isAttached() && newState == com.webimapp.android.sdk.e_2.a_2.CLOSED_BY_OPERATOR);
    }

    private boolean isSessionExpired(com.webimapp.android.sdk.b_2.a_2 errorType) {
        return errorType == com.webimapp.android.sdk.b_2.a_2.PROVIDED_VISITOR_EXPIRED ||
                errorType == com.webimapp.android.sdk.b_2.a_2.UNKNOWN;
    }

    private class MessageReceiver implements com.webimapp.android.sdk.f_2.a_2 {
        private com.webimapp.android.sdk.c_2 lastMessage;
        private boolean enabled = true;

        public void setLastMessage(com.webimapp.android.sdk.c_2 lastMessage) {
            this.lastMessage = lastMessage;
        }

        public void disableReceiving() {
            enabled = false;
        }

        @Override
        public void receive(List<? extends com.webimapp.android.sdk.c_2> messages) {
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

    private class FileUploadListener implements com.webimapp.android.sdk.e_2.l {

        private final File file;

        public FileUploadListener(File file) {
            this.file = file;
        }

        @Override
        public void a(com.webimapp.android.sdk.c_2.b_2 messageId) {
            file.delete();
        }

        @Override
        public void a(com.webimapp.android.sdk.c_2.b_2 messageId, com.webimapp.android.sdk.j<com.webimapp.android.sdk.e_2.l.a_2> error) {
            file.delete();
            if (chatCallback != null) {
                chatCallback.handleError(error);
            }
        }
    }

    public interface ChatErrorHandler {
        void handleError(com.webimapp.android.sdk.j<com.webimapp.android.sdk.e_2.l.a_2> error);
    }
}
