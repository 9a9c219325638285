/*
 * Stores internal log events with a cap per opened file and exports them under a total
 * message-size budget. accept counts stored events and swaps the event that reaches the cap for a
 * notice, and open resets that count. MessageLimitFilter and ErrorDetector are the filter and sink
 * writeLogs uses.
 */
package com.jalvibex.library.events.eventstorage;

import com.jalvibex.library.events.eventpipeline.EventFilter;
import com.jalvibex.library.events.eventpipeline.EventSink;
import com.jalvibex.library.serverapi.data.event.InternalLogEvent;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

class InternalLogWriter extends FileEventWriter<InternalLogEvent> {
    private static final String tag = "d";

    private volatile int count;

    public InternalLogWriter() {
        super(tag);
    }

    public void writeLogs(List<String> filenames, long count, String destFilename, EventSink<InternalLogEvent> sink) throws IOException {
        // A new filter is built for each call, so the 1048576-character message budget applies per
        // export.
        writeFilteredEvents(filenames,
                count,
                destFilename,
                "logs",
                1,
                new MessageLimitFilter(1048576),
                sink);
    }

    @Override
    protected boolean accept(InternalLogEvent object, boolean force) {
        if (!isWithinLimit(object)) {
            return false;
        }

        // The 1001st accepted event is replaced by the notice, so a file holds at most 1000 real
        // events plus one notice and later events are rejected; if the notice itself is rejected,
        // the count stays at 1000 and the next event becomes the notice.
        if (count == 1000) {
            InternalLogEvent event = new InternalLogEvent(object);
            event.withMessage("Too many internal logs for the fragment.");
            object = event;
        } else if (count > 1000) {
            return false;
        }

        boolean result = super.accept(object, force);

        if (result) {
            count++;
        }

        return result;
    }

    @Override
    public boolean open(String filePath, Long timestampLimit, boolean append, boolean newFile) {
        // Resets the count before opening, so each file starts with a fresh cap.
        count = 0;
        return super.open(filePath, timestampLimit, append, newFile);
    }

    static class MessageLimitFilter implements EventFilter<InternalLogEvent> {
        private int consumed;
        private final int limit;

        public MessageLimitFilter(int limit) {
            this.limit = limit;
        }

        @Override
        public InternalLogEvent filter(InternalLogEvent object) {
            // The event that crosses the limit still passes: with limit 10 and messages of 6, 6
            // and 3 characters, the first two pass and the third is dropped.
            if (consumed >= limit) {
                return null;
            }

            if (object != null && object.message != null) {
                consumed += object.message.length();
            }

            return object;
        }

        @Override
        public boolean isFiltered() {
            return consumed >= limit;
        }
    }

    static class ErrorDetector implements EventSink<InternalLogEvent> {
        private boolean hasError;

        @Override
        public void observe(InternalLogEvent object) {
            if (object == null || object.message == null) {
                return;
            }

            // A fixed locale keeps the lowercase match independent of the device language; once
            // set, the flag stays true.
            String msg = object.message.toLowerCase(Locale.ENGLISH);
            hasError |= msg.contains("exception") || msg.contains("error");
        }

        public boolean hasError() {
            return hasError;
        }
    }
}
