// Stand-in for the Webim client SDK (not served by any registry): a chat session.
package com.webimapp.android.sdk;

public interface WebimSession {
    void resume();
    void pause();
    void destroy();
    MessageStream getStream();
}
