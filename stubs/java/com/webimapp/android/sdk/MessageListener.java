// Stand-in for the Webim client SDK (not served by any registry): listener of a message tracker.
package com.webimapp.android.sdk;

public interface MessageListener {
    /** before is the message the new one stands before, or null when it is appended at the end. */
    void messageAdded(Message before, Message message);
    void messageRemoved(Message message);
    void messageChanged(Message from, Message to);
    void allMessagesRemoved();
}
