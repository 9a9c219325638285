// Stand-in for the Webim client SDK (not served by any registry): the chat as the server reports it.
package com.webimapp.android.sdk.impl.items;

public final class ChatItem {
    private ChatItem() {
    }

    public enum ItemChatState { CHATTING, CLOSED, CLOSED_BY_OPERATOR, CLOSED_BY_VISITOR, INVITATION, QUEUE, UNKNOWN }
}
