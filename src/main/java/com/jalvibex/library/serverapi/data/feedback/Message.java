package com.jalvibex.library.serverapi.data.feedback;

/** A row of the feedback conversation. */
public interface Message {
    MessageType getType();

    /** Milliseconds since the epoch; 0 when unknown. */
    long getTimestamp();

    String getText();
}
