/*
 * Contract the chat adapter needs from each row: a view type, a timestamp in milliseconds, a
 * sender name and whether the row is from the visitor.
 */
package store.panda.client.presentation.screens.chat.adapter.message;

public interface ChatMessage {

    int getViewType();

    long getTime();

    String getSenderName();

    boolean isFromVisitor();

}
