/*
 * Orders messages by timestamp, oldest first, and breaks ties by text.
 */
package com.jalvibex.library.feedback;

import com.jalvibex.library.serverapi.data.feedback.Message;

import java.util.Comparator;

public final class MessageComparators {
    /** Oldest first; messages of the same time by text. */
    public static final Comparator<Message> COMPARATOR = new Comparator<Message>() {
        @Override
        public int compare(Message first, Message second) {
            if (first.getTimestamp() != second.getTimestamp()) {
                // An explicit comparison, since subtracting the longs and casting to int could
                // overflow.
                return first.getTimestamp() < second.getTimestamp() ? -1 : 1;
            }
            // A null text sorts as an empty string, before any non-empty text with the same time.
            String firstText = first.getText() == null ? "" : first.getText();
            return firstText.compareTo(second.getText() == null ? "" : second.getText());
        }
    };

    private MessageComparators() {
    }
}
