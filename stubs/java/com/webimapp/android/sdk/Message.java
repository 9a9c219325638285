// Stand-in for the Webim client SDK (not served by any registry): a chat message.
package com.webimapp.android.sdk;

public interface Message {
    Id getId();
    long getTime();
    Type getType();
    SendStatus getSendStatus();
    String getText();
    String getSenderName();
    String getSenderAvatarUrl();
    Attachment getAttachment();

    interface Id {
    }

    enum Type { ACTION_REQUEST, FILE_FROM_OPERATOR, FILE_FROM_VISITOR, INFO, OPERATOR, OPERATOR_BUSY, VISITOR }

    enum SendStatus { SENDING, SENT }

    interface Attachment {
        String getUrl();
        String getFileName();
        String getContentType();
        ImageInfo getImageInfo();
    }

    interface ImageInfo {
        int getWidth();
        int getHeight();
    }
}
