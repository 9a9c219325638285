/*
 * Stores log events and exports them through writeEvents, passing logs and 1; messages logged
 * without a level get Info.
 */
package com.jalvibex.library.events.eventstorage;

import com.jalvibex.library.events.JalvibexLogLevel;
import com.jalvibex.library.serverapi.data.event.LogEvent;

import java.io.IOException;
import java.util.List;

public class LogWriter extends FileEventWriter<LogEvent> {
    private static final String tag = "e";

    public LogWriter() {
        super(tag);
    }

    public void writeLogs(List<String> filenames, long count, String destFilename) throws IOException {
        writeEvents(filenames, count, destFilename, "logs", 1);
    }

    public JalvibexLogLevel getDefaultLevel() {
        return JalvibexLogLevel.Info;
    }
}
