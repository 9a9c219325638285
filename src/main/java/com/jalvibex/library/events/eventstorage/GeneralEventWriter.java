/*
 * Binds the file writer to GeneralEvent with tag "g", and writes the stored general events (the
 * last count of them when count is above 0) as version 1 under "events".
 */
package com.jalvibex.library.events.eventstorage;

import com.jalvibex.library.serverapi.data.event.GeneralEvent;

import java.io.IOException;
import java.util.List;

class GeneralEventWriter extends FileEventWriter<GeneralEvent> {
    GeneralEventWriter() {
        super("g");
    }

    void writeGeneralEvents(List<String> filenames, long count, String destFilename) throws IOException {
        writeEvents(filenames, count, destFilename, "events", 1);
    }
}
