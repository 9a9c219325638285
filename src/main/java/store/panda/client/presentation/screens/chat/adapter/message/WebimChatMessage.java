/*
 * Adapts a Webim SDK Message to ChatMessage so the adapter can sort, group and render it. Equality
 * and hashing delegate to the wrapped message, so the adapter's lastIndexOf lookups match two
 * different wrappers around equal messages.
 */
package store.panda.client.presentation.screens.chat.adapter.message;

import com.webimapp.android.sdk.Message;

public class WebimChatMessage implements ChatMessage {

    private Message message;

    public WebimChatMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    @Override
    public int getViewType() {
        // 0 own text, 1 own file, 2 operator text, 3 operator file, 4 info
        switch (message.getType()) {
            case VISITOR: return 0;
            // Any type not listed below falls through to the default branch, so unknown types are
            // rendered as operator text.
            case FILE_FROM_VISITOR: return 1;
            case FILE_FROM_OPERATOR: return 3;
            case ACTION_REQUEST:
            case INFO:
            case OPERATOR_BUSY: return 4;
            default: return 2;
        }
    }

    @Override
    public long getTime() {
        return message.getTime();
    }

    @Override
    public String getSenderName() {
        return message.getSenderName();
    }

    @Override
    public boolean isFromVisitor() {
        // True exactly for the two types mapped to view types 0 and 1.
        return message.getType() == Message.Type.VISITOR
                || message.getType() == Message.Type.FILE_FROM_VISITOR;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Only the wrapped message is compared, so replaceMessage and removeMessage find an item
        // even when they are given a new wrapper.
        return message.equals(((WebimChatMessage) o).message);
    }

    @Override
    public int hashCode() {
        return message.hashCode();
    }
}
