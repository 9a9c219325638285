package com.jalvibex.library.data;

import java.io.Serializable;

/** One recorded video fragment: when it started, how long it runs, and the disk level at the time. */
public class VideoInfoItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public long TimestampMs;
    public Long DurationMs;
    public boolean HasVideo;
    public DiskMemoryLevel diskMemoryLevel;

    public long getEndTimestamp() {
        return TimestampMs + (DurationMs == null ? 0 : DurationMs);
    }
}
