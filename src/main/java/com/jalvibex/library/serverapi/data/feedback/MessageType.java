package com.jalvibex.library.serverapi.data.feedback;

/** Who wrote a feedback message: the app's developers or the app's user. */
public enum MessageType {
    Developer,
    Client
}
