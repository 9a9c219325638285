// Stand-in for the Webim client SDK (not served by any registry): a chat operator.
package com.webimapp.android.sdk;

public interface Operator {
    Id getId();
    String getName();
    String getAvatarUrl();

    interface Id {
    }
}
