package com.jalvibex.library.serverapi.data;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

/** The screenshot of a report as PNG bytes, so it can be kept after the bitmap is recycled. */
public class ScreenshotAttrs implements Serializable {
    private static final long serialVersionUID = 1L;

    public final byte[] png;
    public final int width;
    public final int height;
    /** Whether the user drew on the screenshot before sending. */
    public final boolean edited;

    public ScreenshotAttrs(Bitmap bitmap, boolean edited) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        png = out.toByteArray();
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        this.edited = edited;
    }
}
