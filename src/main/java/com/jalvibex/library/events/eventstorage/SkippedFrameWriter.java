/*
 * Narrows FileEventWriter to skip-frame events and exposes its read step, passing the file names
 * and count through unchanged.
 */
package com.jalvibex.library.events.eventstorage;

import com.jalvibex.library.data.SkipFrameEvent;

import java.util.List;

class SkippedFrameWriter extends FileEventWriter<SkipFrameEvent> {
    SkippedFrameWriter() {
        super("s");
    }

    List<SkipFrameEvent> readSkipFrames(List<String> filenames, long count) {
        return readEvents(filenames, count);
    }
}
