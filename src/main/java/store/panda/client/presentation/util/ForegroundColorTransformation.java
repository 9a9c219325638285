/*
 * Tints an image loaded through Glide by drawing one solid rectangle of the given color over the
 * whole bitmap. The color also goes into the disk cache key, so results for different colors are
 * cached apart.
 */
package store.panda.client.presentation.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * {@link com.bumptech.glide.load.resource.bitmap.BitmapTransformation} class to paint layer of some color
 */
public class ForegroundColorTransformation extends BitmapTransformation {
    /**
     * Fixed identity bytes written first into the cache key, so this transformation's cached
     * results stay apart from those of other transformations.
     */
    private static final byte[] ID_BYTES =
            "store.panda.client.presentation.util.ForegroundColorTransformation".getBytes(Charset.forName("UTF-8"));

    private final int color;

    public ForegroundColorTransformation(int color) {
        super();
        this.color = color;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The canvas wraps the incoming bitmap itself, so the drawing changes that bitmap in
        // place, and the same object is returned; Canvas requires the bitmap to be mutable.
        Canvas cv = new Canvas(toTransform);
        RectF rect = new RectF();
        Paint paint = new Paint();
        paint.setColor(color);
        rect.set(0, 0, toTransform.getWidth(), toTransform.getHeight());
        // Paint fills by default, so the rectangle covers every pixel; the color's alpha decides
        // how much of the image still shows.
        cv.drawRect(rect, paint);
        return toTransform;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Appends the color as four big-endian bytes, so 0xFF000000 adds FF 00 00 00 after the
        // identity bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(color).array());
    }
}
