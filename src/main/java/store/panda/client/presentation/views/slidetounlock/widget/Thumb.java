/*
 * Keeps the thumb's center, radius and state, and draws it as a ring with an optional bitmap.
 * moveTo clamps the center between the start and end of the track, sets the state, and fires
 * onClosed on reaching the end. snap moves one fixed step, backward or forward depending on which
 * side of 60% of the track the center lies. The dragging flag marks a settling thumb: hitTest
 * rejects touches while it is set, and snap clears it once moveTo clamps.
 */
package store.panda.client.presentation.views.slidetounlock.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import store.panda.client.presentation.views.slidetounlock.SlideToUnlockListener;
import store.panda.client.presentation.views.slidetounlock.model.SlideConfig;
import store.panda.client.presentation.views.slidetounlock.model.SlideLayout;

public class Thumb {
    private final SlideConfig config;
    private final SlideLayout layout;
    private float centerX;
    private float centerY;
    private float radius;
    private boolean dragging;
    private boolean pressed;
    private SlideToUnlockListener listener;
    private ThumbState state;

    public Thumb(SlideLayout layout, SlideConfig config) {
        this.config = config;
        this.layout = layout;
        // Radius is half the available height, so the thumb fills the track's height.
        int rad = layout.getAvailableHeight() / 2;
        centerX = layout.getPaddingLeft() + rad;
        centerY = layout.getPaddingBottom() + rad;
        radius = rad;
        state = ThumbState.OPENED;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public void setListener(SlideToUnlockListener listener) {
        this.listener = listener;
    }

    /**
     * Horizontal slack adds paddingLeft to each side of the radius; the vertical band is 1.5 radii
     * each way.
     */
    public boolean hitTest(float _x, float _y) {
        boolean x = !dragging && _x > (centerX - radius - layout.getPaddingLeft()) &&
                _x < (centerX + radius + layout.getPaddingLeft());
        boolean y = _y > centerY - radius * 1.5f &&
                _y < centerY + radius * 1.5f;
        return x && y;
    }

    // Steps a fifth of the track back toward the start, or forward once past 60% of it.
    public void snap() {
        // Example with width 500, radius 50, no padding and center 250: 0.5 is below 0.6, so it
        // steps back 100 to 150. The next step, to 50, clamps at the start and clears dragging.
        boolean snapBack = (centerX /
                (layout.getAvailableWidth() + layout.getPaddingLeft())) < 0.6f;
        float step = layout.getAvailableWidth() / 5;
        if (!moveTo(snapBack ? centerX - step : centerX + step)) {
            this.dragging = false;
        }
    }

    /**
     * Returns true only strictly between start and end. onClosed needs the state PENDING, so a
     * jump from OPENED straight to the end fires nothing.
     */
    public boolean moveTo(float pos) {
        float p = layout.getAvailableWidth() + layout.getPaddingLeft() - radius;
        float start = getOpenedX();
        if (pos > start && pos < p) {
            centerX = pos;
            state = ThumbState.PENDING;
            return true;
        } else if (pos <= start) {
            centerX = start;
            state = ThumbState.OPENED;
        } else if (pos >= p) {
            centerX = layout.getAvailableWidth() + layout.getPaddingLeft() - radius;
            if (state == ThumbState.PENDING && listener != null) {
                listener.onClosed();
            }
            state = ThumbState.CLOSED;
        }
        return false;
    }

    public float getOpenedX() {
        return radius + layout.getPaddingLeft();
    }

    /**
     * The available height is about twice the radius: with radius 50 and no padding, the thumb
     * starts at 50 and passes once moved more than 50.
     */
    public boolean isPastThreshold() {
        return centerX > layout.getAvailableHeight();
    }

    public void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(config.getThumbColor());
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setColor(config.getThumbFillColor());
        // While pressed, the fill covers all but a 1-pixel ring.
        float offset = pressed ? 1 : config.getStrokeWidth();
        canvas.drawCircle(centerX, centerY, radius - offset, paint);
        if (config.getThumbBitmap() != null) {
            // The bitmap is scaled to a square one radius wide around the center: with radius 50
            // it spans centerX ± 25 and 25 to 75 plus paddingBottom.
            int halfRadius = Math.round(radius / 2);
            Rect dest = new Rect(Math.round(centerX - halfRadius),
                    halfRadius + layout.getPaddingBottom(),
                    Math.round(centerX + halfRadius),
                    Math.round(radius + halfRadius) + layout.getPaddingBottom());
            canvas.drawBitmap(config.getThumbBitmap(), null, dest, null);
        }
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    public boolean isDragging() {
        return dragging;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getRadius() {
        return radius;
    }

    public enum ThumbState {
        OPENED, CLOSED, PENDING
    }
}
