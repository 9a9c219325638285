/*
 * Binds the file writer to NetworkEvent with tag "n"; stored events are either fed one by one to a
 * collector, or written as a version 1 "events" report after supplements are merged in by id.
 */
package com.jalvibex.library.events.eventstorage;

import com.jalvibex.library.events.eventpipeline.EventCollector;
import com.jalvibex.library.serverapi.data.event.NetworkEvent;

import java.io.IOException;
import java.util.List;

class NetworkEventWriter extends FileEventWriter<NetworkEvent> {
    NetworkEventWriter() {
        super("n");
    }

    void readSupplements(List<String> filenames, long count, EventCollector<NetworkEvent> collector) {
        for (NetworkEvent supplement : readEvents(filenames, count)) {
            collector.process(supplement);
        }
    }

    /** Each event takes what a supplement with its id adds, such as a response body. */
    void writeNetworkEvents(List<String> filenames, long count, String destFilename, List<NetworkEvent> supplements) throws IOException {
        List<NetworkEvent> events = readEvents(filenames, count);
        for (NetworkEvent event : events) {
            for (NetworkEvent supplement : supplements) {
                // An event with a null id takes no supplement; each supplement with a matching id
                // is merged in list order, so several supplements can add to one event.
                if (event.id != null && event.id.equals(supplement.id)) {
                    event.merge(supplement);
                }
            }
        }
        writeEventList(events, destFilename, "events", 1, null, null);
    }
}
