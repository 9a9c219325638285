package com.jalvibex.library.feedback;

import java.util.List;

/** Set by the app to hear of developer replies while the feedback screen is closed. */
public interface OnNewFeedbackListener {
    void onNewFeedback(List<String> messages);
}
