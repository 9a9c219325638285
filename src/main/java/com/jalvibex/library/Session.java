package com.jalvibex.library;

import android.util.Size;

import java.util.concurrent.TimeUnit;

/** A video recording: its id, the frame size, and the longest pause between frames that is not a gap. */
public class Session {
    private final String id;
    private final Size screenSize;
    private final long maxFrameJumpMs;

    public Session(String id, Size screenSize, long maxFrameJumpMs) {
        this.id = id;
        this.screenSize = screenSize;
        this.maxFrameJumpMs = maxFrameJumpMs;
    }

    public String getId() {
        return id;
    }

    public Size getScreenSize() {
        return screenSize;
    }

    public long getMaxFrameJump(TimeUnit unit) {
        return unit.convert(maxFrameJumpMs, TimeUnit.MILLISECONDS);
    }
}
