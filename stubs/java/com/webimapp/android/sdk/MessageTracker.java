// Stand-in for the Webim client SDK (not served by any registry): pages through the message history.
package com.webimapp.android.sdk;

import java.util.List;

public interface MessageTracker {
    void getLastMessages(int limit, GetMessagesCallback callback);
    void getNextMessages(int limit, GetMessagesCallback callback);
    void resetTo(Message message);
    void destroy();

    interface GetMessagesCallback {
        void receive(List<? extends Message> messages);
    }
}
