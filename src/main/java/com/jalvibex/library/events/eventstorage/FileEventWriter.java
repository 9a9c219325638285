/*
 * Each writer owns one event stream on disk: accept queues events in pending, and writeFile,
 * reached through scheduleWrite or flush, moves the whole queue into the open file as records of a
 * 4-byte length and UTF-8 JSON. open switches files: it first writes the queue to the old path and
 * closes the old stream on the core executor. The read side parses the records back through the
 * event class's JSON creator, and writeEventList wraps them as one report object. The queue,
 * stream and paths are guarded by the inherited lock.
 */
package com.jalvibex.library.events.eventstorage;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.events.eventpipeline.EventFilter;
import com.jalvibex.library.events.eventpipeline.EventSink;
import com.jalvibex.library.events.eventpipeline.EventWriter;
import com.jalvibex.library.json.JsonObjectCreator;
import com.jalvibex.library.json.JsonUtils;
import com.jalvibex.library.serverapi.data.event.Event;
import com.jalvibex.library.util.ErrorLogger;
import com.jalvibex.library.util.FileUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Keeps one stream of events in a file: each record is a 4-byte length and the event's JSON. Events
 * are queued and written on the shared executor; the send methods turn files into report JSON.
 */
class FileEventWriter<T extends Event> extends AsyncFileWriter {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /** A record longer than this is a damaged length, not an event. */
    private static final int MAX_RECORD = 8 * 1024 * 1024;

    private final String tag;
    private final JsonObjectCreator<T> creator;
    /**
     * Events accepted but not yet written; only writeFile empties it, under lock.
     */
    private final ArrayList<T> pending = new ArrayList<>();
    /**
     * The path the stream was opened for; writeFile reopens the stream when the target path
     * differs.
     */
    private String streamPath;

    FileEventWriter(String tag) {
        this.tag = tag;
        // Resolved once per writer, so a subclass whose event class lacks a public static
        // FROM_JSON_CREATOR fails here with IllegalStateException.
        this.creator = creatorOf(getClass());
    }

    /** The FROM_JSON_CREATOR of the event class a concrete writer names as its type argument. */
    @SuppressWarnings("unchecked")
    private static <T extends Event> JsonObjectCreator<T> creatorOf(Class<?> writerClass) {
        Type type = writerClass.getGenericSuperclass();
        // Walks up the superclasses until one is generic: for GeneralEventWriter the first step
        // already gives FileEventWriter<GeneralEvent>, so the event class is GeneralEvent.
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        try {
            Class<?> eventClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
            return (JsonObjectCreator<T>) eventClass.getField("FROM_JSON_CREATOR").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No FROM_JSON_CREATOR for " + type, e);
        }
    }

    public void record(T event, boolean force) {
        accept(event, force);
    }

    public void addAll(List<T> events) {
        for (T event : events) {
            accept(event, false);
        }
    }

    /** Queues the event for the open file; force writes it out before returning. */
    protected boolean accept(T object, boolean force) {
        // The event is dropped with false when no file is open, whether before open or after a
        // failed one, or when isWithinLimit rejects it.
        if (object == null || filePath == null || !isWithinLimit(object)) {
            return false;
        }

        synchronized (lock) {
            pending.add(object);
        }

        if (force) {
            flush();
        } else {
            scheduleWrite();
        }
        return true;
    }

    @Override
    public boolean open(String filePath, Long timestampLimit, boolean append, boolean newFile) {
        awaitClose(tag);
        synchronized (lock) {
            // What was queued belongs to the previous file.
            if (this.filePath != null) {
                writeFile(this.filePath);
            }
            final OutputStream previous = stream;
            stream = null;
            streamPath = null;
            if (previous != null) {
                closeFuture = JalvibexCore.getInstance().getExecutor().submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            previous.close();
                        } catch (IOException ignored) {
                        }
                    }
                });
            }

            // Null while the new file is prepared, so accept drops events meanwhile; it stays null
            // if any step below fails.
            this.filePath = null;
            this.timestampLimit = timestampLimit;
            try {
                File file = new File(filePath);
                // Without append, an existing file is deleted; a file that can't be deleted, or a
                // parent folder that can't be made, ends the open with false.
                if (!append && file.exists() && !file.delete()) {
                    return false;
                }
                File parent = file.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    return false;
                }
                if (newFile && !file.exists()) {
                    FileUtil.createFile(file, true);
                }
            } catch (IOException e) {
                ErrorLogger.logError(tag, "Failed to open " + filePath, e);
                return false;
            }
            this.filePath = filePath;
            pendingWrite = true;
            return true;
        }
    }

    @Override
    public void flush() {
        String path = filePath;
        if (path != null) {
            writeFile(path);
        }
    }

    @Override
    protected void writeFile(String path) {
        synchronized (lock) {
            // Events queued from now on need a new write.
            pendingWrite = true;
            // Returns early on an empty queue, so flush on an idle writer touches no file.
            if (pending.isEmpty() || path == null) {
                return;
            }

            // The queue is copied and cleared before writing: on an IOException that batch is not
            // requeued, and the stream is closed so the next write reopens the file.
            List<T> events = new ArrayList<>(pending);
            pending.clear();
            try {
                if (stream == null || !path.equals(streamPath)) {
                    closeStream();
                    // Opened in append mode, so records already in the file stay; open's delete is
                    // the only way to start the file empty.
                    stream = new BufferedOutputStream(new FileOutputStream(path, true));
                    streamPath = path;
                }
                for (T event : events) {
                    // The record length is the byte count of the UTF-8 JSON, not its character
                    // count, which matches readFully on the read side.
                    byte[] bytes = JsonUtils.toJsonString(event.toJsonObject()).getBytes(UTF8);
                    headerBuffer.reset();
                    headerBuffer.putInt(bytes.length);
                    stream.write(headerBuffer.array());
                    stream.write(bytes);
                }
                stream.flush();
            } catch (IOException e) {
                ErrorLogger.logError(tag, "Failed to write " + events.size() + " events to " + path, e);
                closeStream();
            }
        }
    }

    /** The events stored in the files, in order; with count above 0 only the last count. */
    protected List<T> readEvents(List<String> paths, long count) {
        ArrayList<T> result = new ArrayList<>();
        for (String path : paths) {
            // Events for the open file may still be queued, so they are written out before the
            // file is read.
            if (path.equals(filePath)) {
                flush();
            }
            File file = new File(path);
            if (!file.isFile()) {
                continue;
            }
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
                while (true) {
                    int length;
                    try {
                        length = in.readInt();
                    } catch (EOFException end) {
                        break;
                    }
                    // A negative or over-8 MiB length ends this file's records, as does a clean
                    // end of file between records; the next path is still read.
                    if (length < 0 || length > MAX_RECORD) {
                        break;
                    }
                    byte[] bytes = new byte[length];
                    in.readFully(bytes);
                    // Events the creator returns as null are skipped.
                    T event = creator.create(new JSONObject(new String(bytes, UTF8)));
                    if (event != null) {
                        result.add(event);
                    }
                }
            } catch (Exception e) {
                // A file cut short by a crash keeps the records before the cut.
                ErrorLogger.logWarning(tag, "Stopped reading " + path + ": " + e);
            }
        }

        // Keeps the newest count events across all files: 5 events with count 2 gives subList(3,
        // 5), the last two; a count of 0 or below keeps all of them.
        if (count > 0 && result.size() > count) {
            return new ArrayList<>(result.subList((int) (result.size() - count), result.size()));
        }
        return result;
    }

    protected void writeEvents(List<String> filenames, long count, String destFilename, String key, int version) throws IOException {
        writeFilteredEvents(filenames, count, destFilename, key, version, null, null);
    }

    protected void writeFilteredEvents(List<String> filenames, long count, String destFilename, String key, int version,
                                       EventFilter<T> filter, EventSink<T> sink) throws IOException {
        writeEventList(readEvents(filenames, count), destFilename, key, version, filter, sink);
    }

    /** Writes {"version":n, header, "key":[events]} to destFilename. */
    @SuppressWarnings("unchecked")
    protected void writeEventList(List<T> events, String destFilename, String key, int version,
                                  EventFilter<T> filter, EventSink<T> sink) throws IOException {
        FileUtil.prepareFile(destFilename);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(destFilename), UTF8)) {
            // With version 1 and key "events" the output is {"version":1, then any header members,
            // then ,"events":[...]}; the header follows the number with no separator, so its
            // members must begin with a comma.
            writer.append("{\"version\":").append(String.valueOf(version));
            writeHeader(writer);
            writer.append(",\"").append(key).append("\":[");

            EventWriter<T> eventWriter = new EventWriter<>(writer);
            eventWriter.setFilter(filter);
            eventWriter.setSink(sink);
            // Stops after the first event once the filter reports itself filtered; the array and
            // object are still closed with ]}.
            for (T event : events) {
                eventWriter.process(event);
                if (eventWriter.isFiltered()) {
                    break;
                }
            }
            writer.append("]}");
        }
    }

    /** Extra members written after the version; none by default. */
    protected void writeHeader(Writer writer) throws IOException {
    }
}
