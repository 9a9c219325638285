// Stand-in for the Webim client SDK (not served by any registry): the visitor's side of the chat.
package com.webimapp.android.sdk;

import java.io.File;
import java.util.Date;

public interface MessageStream {
    ChatState getChatState();
    Operator getCurrentOperator();
    Date getUnreadByVisitorTimestamp();
    Message.Id sendMessage(String message);
    Message.Id sendFile(File file, String name, String mimeType, SendFileCallback callback);
    void rateOperator(Operator.Id operatorId, int rate, RateOperatorCallback callback);
    void setVisitorTyping(String draftMessage);
    void startChatWithDepartmentKey(String departmentKey);
    void closeChat();
    MessageTracker newMessageTracker(MessageListener listener);
    void setChatStateListener(ChatStateListener listener);
    void setOperatorTypingListener(OperatorTypingListener listener);

    enum ChatState { CHATTING, CLOSED_BY_OPERATOR, CLOSED_BY_VISITOR, INVITATION, NONE, QUEUE, UNKNOWN }

    interface ChatStateListener {
        void onStateChange(ChatState oldState, ChatState newState);
    }

    interface OperatorTypingListener {
        void onOperatorTypingStateChanged(boolean isTyping);
    }

    interface SendFileCallback {
        void onSuccess(Message.Id messageId);
        void onFailure(Message.Id messageId, WebimError<SendFileError> error);

        enum SendFileError { FILE_SIZE_EXCEEDED, FILE_TYPE_NOT_ALLOWED, UNKNOWN }
    }

    interface RateOperatorCallback {
        void onSuccess();
    }
}
