/*
 * Base for writers that record events to a file and run the actual file writing on the core
 * executor. Subclasses open a path, accept events under an optional timestamp cap and implement
 * writeFile. scheduleWrite queues writeFile for the current path, and awaitClose lets callers
 * block until a pending close has finished.
 */
package com.jalvibex.library.events.eventstorage;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.serverapi.data.event.Event;
import com.jalvibex.library.util.ErrorLogger;
import com.jalvibex.library.util.ObjectUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Future;

abstract class AsyncFileWriter {
    /**
     * Null means no cap.
     */
    protected volatile Long timestampLimit;

    protected OutputStream stream;
    protected final Object lock = new Object();
    protected volatile String filePath;
    protected volatile Future closeFuture;
    protected volatile boolean pendingWrite = true;
    protected final ByteBuffer headerBuffer = ByteBuffer.allocate(4);

    private volatile String lastScheduledPath;

    protected AsyncFileWriter() {
        // Marks position 0 of the four-byte header buffer, so a later reset returns there.
        headerBuffer.mark();
    }

    public String getFilePath() {
        return filePath;
    }

    public void setTimestampLimit(long timestampLimit) {
        this.timestampLimit = timestampLimit;
    }

    public abstract boolean open(String filePath, Long timestampLimit, boolean append, boolean newFile);

    protected void awaitClose(String logTag) {
        Future closeFuture = this.closeFuture;
        if (closeFuture != null) {
            try {
                closeFuture.get();
            } catch (Exception e) {
                ErrorLogger.logError(logTag, "mCloseFileFuture failed", e);
            }
        }
    }

    /**
     * The cap is inclusive: with a limit of 1000, timestamp 1000 passes and 1001 does not.
     */
    protected boolean isWithinLimit(Event event) {
        return timestampLimit == null || event.timestamp <= timestampLimit;
    }

    public abstract void flush();

    protected abstract void writeFile(String path);

    /**
     * A failed close is ignored, and the stream is cleared either way so the next open starts from
     * null.
     */
    protected void closeStream() {
        if (stream == null) {
            return;
        }

        try {
            stream.close();
        } catch (IOException ignored) {
        }

        stream = null;
    }

    protected void scheduleWrite() {
        // The path is captured now, so the queued task writes the file that was current when it
        // was scheduled even if filePath changes before it runs.
        final String path = filePath;
        // Queuing is skipped only when nothing new is pending and this path was already queued;
        // pendingWrite starts true, so the first call always submits.
        if (!pendingWrite && ObjectUtils.equals(path, lastScheduledPath)) {
            return;
        }

        lastScheduledPath = path;

        JalvibexCore.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                writeFile(path);
            }
        });

        pendingWrite = false;
    }
}
