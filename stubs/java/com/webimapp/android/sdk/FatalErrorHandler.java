// Stand-in for the Webim client SDK (not served by any registry): receives errors that end a session.
package com.webimapp.android.sdk;

public interface FatalErrorHandler {
    void onError(WebimError<FatalErrorType> error);

    enum FatalErrorType { ACCOUNT_BLOCKED, PROVIDED_VISITOR_EXPIRED, UNKNOWN, VISITOR_BANNED, WRONG_PROVIDED_VISITOR_HASH }
}
