package com.jalvibex.library.serverapi.data.feedback;

import java.io.Serializable;

/** A message the user wrote that the server has not confirmed yet. */
public class InitialMessage implements Message, Serializable {
    private static final long serialVersionUID = 1L;

    public String text;
    public long created_on;

    @Override
    public MessageType getType() {
        return MessageType.Client;
    }

    @Override
    public long getTimestamp() {
        return created_on;
    }

    @Override
    public String getText() {
        return text;
    }
}
