// Stand-in for the Webim client SDK (not served by any registry): an error with its type.
package com.webimapp.android.sdk;

public interface WebimError<T extends Enum> {
    T getErrorType();
    String getErrorString();
}
