/*
 * Owns one slider's thumb, label painter and icon painter, and forwards drawing and touch steps to
 * them. setup must run first, because draw, press, drag, release, isDragging and settle
 * dereference what it creates; isReady reports whether it has run. A gesture presses and drags the
 * thumb. Release and startDrag then hand it to settle, and each settle call moves it one snap
 * step.
 */
package store.panda.client.presentation.views.slidetounlock.controller;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import store.panda.client.presentation.views.slidetounlock.SlideToUnlockListener;
import store.panda.client.presentation.views.slidetounlock.model.SlideConfig;
import store.panda.client.presentation.views.slidetounlock.model.SlideLayout;
import store.panda.client.presentation.views.slidetounlock.widget.LabelPainter;
import store.panda.client.presentation.views.slidetounlock.widget.Thumb;
import store.panda.client.presentation.views.slidetounlock.renderers.BitmapRenderer;
import store.panda.client.presentation.views.slidetounlock.renderers.ElementRenderer;
import store.panda.client.presentation.views.slidetounlock.renderers.RectRenderer;

public class SlideRenderer {
    private SlideConfig config;
    private LabelPainter label;
    private ElementRenderer iconPainter;
    private Thumb thumb;
    private boolean iconVisible;
    private SlideToUnlockListener listener;
    private boolean enabled = true;

    /**
     * Each call builds a fresh thumb at the start and a fresh label painter, so progress and
     * fitted text are dropped; the stored listener goes to the new thumb.
     */
    public void setup(SlideLayout layout, SlideConfig config) {
        this.config = config;
        thumb = new Thumb(layout, config);
        thumb.setListener(listener);
        label = new LabelPainter(layout, config);
        iconPainter = (config.getArrowBitmap() != null) ?
                        new BitmapRenderer(layout, config) :
                        new RectRenderer(layout, config);
    }

    /**
     * The order sets the layers: track ahead and text, then the icon, then the white cover behind
     * the thumb, and the thumb last so it sits on top.
     */
    public void draw(Canvas canvas, Paint paint) {
        label.draw(canvas, paint, thumb);
        // The icon needs all three: set visible, enabled in the config, and the thumb not past its
        // threshold.
        if(iconVisible && !thumb.isPastThreshold() && config.isIconEnabled()) {
            iconPainter.draw(canvas, paint, thumb);
        }
        drawTrack(canvas, paint);
        thumb.draw(canvas, paint);
    }

    public void setIconVisible(boolean visible) {
        this.iconVisible = visible;
    }

    public void drawBackground(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
    }

    public void startDrag() {
        thumb.setDragging(true);
    }

    /**
     * A disabled slider ignores presses and drags.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Puts the thumb back at the start, released and not settling.
     */
    public void reset() {
        if (thumb != null) {
            thumb.setPressed(false);
            thumb.setDragging(false);
            thumb.moveTo(thumb.getOpenedX());
        }
    }

    public void press(float x, float y) {
        if (enabled && thumb.hitTest(x, y)) {
            thumb.setPressed(true);
        }
    }

    /**
     * dx is measured from the press point, so the thumb goes to start plus dx. A false return,
     * when disabled or the hit test fails, tells the caller to end the gesture.
     */
    public boolean drag(float x, float dx, float y) {
        if (enabled && thumb.hitTest(x, y)) {
            thumb.moveTo(thumb.getOpenedX() + dx);
            return true;
        }
        return false;
    }

    /**
     * Unpresses even when disabled, so a press begun before disabling still clears.
     */
    public void release() {
        thumb.setPressed(false);
    }

    public boolean isReady() {
        return thumb != null && label != null &&
                iconPainter != null && config != null;
    }

    public boolean isDragging() {
        return thumb.isDragging();
    }

    public void settle() {
        thumb.snap();
    }

    /**
     * The listener is kept for each later setup to pass on. After setup, it also goes straight to
     * the current thumb.
     */
    public void setListener(SlideToUnlockListener listener) {
        this.listener = listener;
        if (thumb != null) {
            thumb.setListener(listener);
        }
    }

    /**
     * White from the left edge to the thumb's left edge, two radii tall, hides the track the thumb
     * has passed.
     */
    private void drawTrack(Canvas canvas, Paint paint) {
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, thumb.getCenterX() - thumb.getRadius(),
                2 * thumb.getRadius(), paint);
    }
}
