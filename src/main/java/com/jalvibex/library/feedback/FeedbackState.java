package com.jalvibex.library.feedback;

/** Loading state of the feedback conversation. */
public class FeedbackState {
    public enum ErrorKind {
        General,
        Network
    }

    public volatile ErrorKind error;
    public volatile boolean isLoading;
    public volatile boolean allMessagesLoaded;
}
