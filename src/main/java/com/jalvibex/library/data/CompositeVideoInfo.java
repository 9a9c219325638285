package com.jalvibex.library.data;

import java.util.HashMap;

/** The video fragments of a session by file path, with the screen they were taken from. */
public class CompositeVideoInfo extends HashMap<String, VideoInfoItem> {
    private static final long serialVersionUID = 1L;

    private Float screenDensity;
    private int pixelStride = 4;

    public CompositeVideoInfo() {
    }

    /** A snapshot of the given info. */
    public CompositeVideoInfo(CompositeVideoInfo other) {
        super(other);
        screenDensity = other.screenDensity;
        pixelStride = other.pixelStride;
    }

    public Float getScreenDensity() {
        return screenDensity;
    }

    public void setScreenDensity(Float screenDensity) {
        this.screenDensity = screenDensity;
    }

    /** Bytes per pixel of the recorded frames. */
    public int getPixelStride() {
        return pixelStride;
    }

    public void setPixelStride(int pixelStride) {
        this.pixelStride = pixelStride;
    }
}
