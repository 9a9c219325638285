package com.jalvibex.library.events.eventstorage;

import com.jalvibex.library.data.SkipFrameEvent;
import com.jalvibex.library.events.eventpipeline.SkipFrameFilter;
import com.jalvibex.library.serverapi.data.event.TouchEvent;

import java.io.IOException;
import java.util.List;

class TouchEventWriter extends FileEventWriter<TouchEvent> {
    TouchEventWriter() {
        super("t");
    }

    /** Touches made while frames were skipped are left out, as the video has no picture of them. */
    void writeTouches(List<String> filenames, long count, String destFilename, List<SkipFrameEvent> skipFrames) throws IOException {
        writeFilteredEvents(filenames, count, destFilename, "touches", 1, new SkipFrameFilter(skipFrames), null);
    }
}
