/*
 * Animates the slider's arrow bitmap: each draw call moves a thumb-sized square right by 10 or 20
 * pixels, depending on TickThread fast mode, and wraps it back to the thumb's start at the track
 * end, keeping its position between calls.
 */
package store.panda.client.presentation.views.slidetounlock.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import store.panda.client.presentation.views.slidetounlock.model.SlideConfig;
import store.panda.client.presentation.views.slidetounlock.model.SlideLayout;
import store.panda.client.presentation.views.slidetounlock.timer.TickThread;
import store.panda.client.presentation.views.slidetounlock.widget.Thumb;

public class BitmapRenderer implements ElementRenderer {

    private float position;

    private final SlideConfig style;
    private final SlideLayout bounds;

    public BitmapRenderer(SlideLayout bounds, SlideConfig style) {
        this.style = style;
        this.bounds = bounds;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, Thumb thumb) {

        float firstPosition = bounds.getPaddingLeft() + thumb.getRadius();
        // Restart from the thumb once the bitmap reaches the end of the track
        if (position == 0 ||
                position + (thumb.getRadius() * 2) - style.getStrokeWidth() >=
                        bounds.getAvailableWidth() + bounds.getPaddingLeft() - style.getStrokeWidth()) {
            // Stroke width cancels in the test, so wrapping happens once position + 2 × radius
            // reaches paddingLeft + availableWidth.
            position = firstPosition;
        }

        // The step follows the reset, so with padding 10 and radius 20 the first drawn left edge
        // is 30 + 20 = 50.
        position = position + (TickThread.isFastMode() ? 10 : 20);

        Rect arrowRect = new Rect(Math.round(position + style.getStrokeWidth()),
                Math.round(bounds.getPaddingBottom() + style.getStrokeWidth()),
                Math.round(position + (thumb.getRadius() * 2) - style.getStrokeWidth()),
                Math.round(bounds.getAvailableHeight() + bounds.getPaddingBottom() - style.getStrokeWidth()));

        // A null source rect scales the whole bitmap into the inset square.
        canvas.drawBitmap(style.getArrowBitmap(), null, arrowRect, null);
    }
}
