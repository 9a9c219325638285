/*
 * Turns the SlideToUnlockView XML attributes into one SlideConfig. Each color, the border width
 * and the icon flag fall back to a default. The two optional drawables become bitmaps that the
 * drawing code later scales into place. All reads happen while the TypedArray is open, and it is
 * recycled after the last one.
 */
package store.panda.client.presentation.views.slidetounlock.attribute;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import ru.slidetounlock.library.R;
import store.panda.client.presentation.views.slidetounlock.model.SlideConfig;

public class AttributeReader {

    /**
     * The returned config is the one that the renderer, the thumb and the label painter read from.
     */
    public static SlideConfig readAttributes(Context context, AttributeSet attrs) {
        SlideConfig.SlideConfigBuilder builder = new SlideConfig.SlideConfigBuilder();
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SlideToUnlockView, 0, 0);
        builder.withTrackColor(a.getColor(R.styleable.SlideToUnlockView_stuLineColor,
                Color.BLUE));
        builder.withThumbColor(a.getColor(R.styleable.SlideToUnlockView_stuCircleColor,
                Color.BLUE));
        builder.withThumbFillColor(a.getColor(R.styleable.SlideToUnlockView_stuCircleFillColor,
                Color.WHITE));
        // Text is set only when the attribute exists; otherwise the config text stays null and the
        // label painter draws no text.
        if (a.hasValue(R.styleable.SlideToUnlockView_stuText)) {
            builder.withText(a.getText(R.styleable.SlideToUnlockView_stuText).toString());
        }
        builder.withTextColor(a.getColor(R.styleable.SlideToUnlockView_stuTextColor,
                Color.WHITE));
        // The default of 10 is returned as is, in pixels, without density scaling.
        builder.withStrokeWidth(a.getDimensionPixelSize(R.styleable.SlideToUnlockView_stuBorderWidth, 10));
        builder.withIconEnabled(a.getBoolean(R.styleable.SlideToUnlockView_stuIconEnabled, false));

        // Without a circle drawable the thumb bitmap stays null, and the thumb draws only its two
        // circles.
        if (a.hasValue(R.styleable.SlideToUnlockView_stuCircleDrawable)) {
            Drawable drawable = a.getDrawable(R.styleable.SlideToUnlockView_stuCircleDrawable);
            if (drawable != null) {
                builder.withThumbBitmap(toBitmap(drawable));
            }
        }
        // Whether this bitmap exists decides which icon renderer SlideRenderer.setup picks.
        if (a.hasValue(R.styleable.SlideToUnlockView_stuIconSrc)) {
            Drawable drawable = a.getDrawable(R.styleable.SlideToUnlockView_stuIconSrc);
            if (drawable != null) {
                builder.withArrowBitmap(toBitmap(drawable));
            }
        }

        // Comes after the last read because a TypedArray must not be used once recycled.
        a.recycle();
        return builder.build();
    }

    /**
     * Renders the drawable at its intrinsic size, or 1 pixel in a dimension where it has none. A drawable with no intrinsic size reports -1,
     * and Bitmap.createBitmap throws for a width or height of zero or less.
     */
    private static Bitmap toBitmap(Drawable drawable) {
        Bitmap result = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return result;
    }
}
