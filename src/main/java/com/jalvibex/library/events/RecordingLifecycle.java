package com.jalvibex.library.events;

/** Something that records while the session records: resumed and paused with it. */
public interface RecordingLifecycle {
    void onResume();

    void onPause();
}
