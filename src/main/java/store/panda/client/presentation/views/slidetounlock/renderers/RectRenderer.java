/*
 * Draws a translucent track-colored segment sliding right behind the thumb: each draw call
 * advances it 10 pixels and wraps it back to just past the thumb at the track end, keeping its
 * position between calls.
 */
package store.panda.client.presentation.views.slidetounlock.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import store.panda.client.presentation.views.slidetounlock.model.SlideConfig;
import store.panda.client.presentation.views.slidetounlock.model.SlideLayout;
import store.panda.client.presentation.views.slidetounlock.widget.Thumb;

public class RectRenderer implements ElementRenderer {

    private float position;
    private float segmentWidth;
    private final SlideConfig style;
    private final SlideLayout bounds;

    public RectRenderer(SlideLayout bounds, SlideConfig style) {
        this.style = style;
        this.bounds = bounds;
        // Computed once from the layout, so bounds must already be measured; a tenth of the
        // available width, e.g. 200 gives 20.
        segmentWidth = bounds.getAvailableWidth() / 10;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, Thumb thumb) {

        float firstPosition = bounds.getPaddingLeft() + (thumb.getRadius() * 2);
        // Restart behind the thumb once the segment reaches the end of the track
        if (position == 0 || position + segmentWidth >= bounds.getAvailableWidth() + bounds.getPaddingLeft() - thumb.getRadius()) {
            // E.g. padding 10, radius 20, width 200: restart at 50 whenever position reaches 170.
            position = firstPosition;
        }

        paint.setColor(style.getTrackColor());
        paint.setAlpha(50);

        float heightMargin = bounds.getAvailableHeight() / 10;

        position = position + 10;
        canvas.drawRect(new RectF(position, heightMargin + bounds.getPaddingBottom(), position + segmentWidth, bounds.getAvailableHeight() + bounds.getPaddingBottom() - heightMargin),
                        paint);

        paint.setShader(null);
        // Restores full alpha because the paint is shared with other drawing.
        paint.setAlpha(255);
    }

}
