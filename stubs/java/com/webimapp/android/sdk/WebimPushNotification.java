// Stand-in for the Webim client SDK (not served by any registry): a parsed chat push.
package com.webimapp.android.sdk;

import java.util.List;

public interface WebimPushNotification {
    NotificationType getType();
    String getEvent();
    List<String> getParams();

    enum NotificationType { CONTACT_INFORMATION_REQUEST, OPERATOR_ACCEPTED, OPERATOR_FILE, OPERATOR_MESSAGE, WIDGET }
}
