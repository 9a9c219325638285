/*
 * Streams JSON objects to a Writer; each object first passes the inherited filter and sink, and an
 * object dropped there writes nothing at all.
 */
package com.jalvibex.library.events.eventpipeline;

import com.jalvibex.library.json.JsonSerializable;
import com.jalvibex.library.json.JsonUtils;

import java.io.IOException;
import java.io.Writer;

public class EventWriter<T extends JsonSerializable> extends EventProcessor {
    private final Writer writer;
    private boolean hasWritten;

    public EventWriter(Writer writer) {
        this.writer = writer;
    }

    public void process(T journalItem) throws IOException {
        journalItem = (T) super.process(journalItem);

        if (journalItem == null) {
            return;
        }

        // A comma goes only between items, so three events give a,b,c with no leading or trailing
        // comma; no enclosing brackets are written here.
        if (hasWritten) {
            writer.append(',');
        }

        String line = JsonUtils.toJsonString(journalItem.toJsonObject());
        writer.append(line);

        hasWritten = true;
    }

    @Override
    public void write(Object object) throws IOException {
        process((T) object);
    }
}
