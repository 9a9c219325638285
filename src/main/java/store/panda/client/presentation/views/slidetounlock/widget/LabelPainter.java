/*
 * Draws the track still ahead of the thumb and the label over it, fading the label as the thumb
 * moves right. The text is measured and shortened only once, on the first draw with non-null text,
 * using the text size set at that moment. Later draws reuse the stored string, width and height.
 */
package store.panda.client.presentation.views.slidetounlock.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import store.panda.client.presentation.views.slidetounlock.model.SlideConfig;
import store.panda.client.presentation.views.slidetounlock.model.SlideLayout;

public class LabelPainter {
    private final SlideConfig config;
    private final SlideLayout layout;
    private String displayText;
    private boolean prepared;
    private float maxTextWidth;
    private float textWidth;
    private float padding;
    private float textHeight;

    public LabelPainter(SlideLayout layout, SlideConfig config) {
        this.config = config;
        this.layout = layout;
    }

    public void draw(Canvas canvas, Paint paint, Thumb thumb) {
        paint.setColor(config.getTrackColor());
        // The circle caps the right end, and the rectangle runs from the thumb center to the cap's
        // center.
        canvas.drawCircle(layout.getAvailableWidth() -
                thumb.getRadius() + layout.getPaddingLeft(),
                thumb.getRadius() + layout.getPaddingBottom(),
                thumb.getRadius(), paint);
        canvas.drawRect(thumb.getCenterX(),
                layout.getPaddingBottom(), layout.getAvailableWidth() -
                        thumb.getRadius() + layout.getPaddingLeft(),
                layout.getPaddingBottom() + 2 * thumb.getRadius(),
                paint);
        drawLabel(canvas, paint, thumb);
    }

    private void drawLabel(Canvas canvas, Paint paint, Thumb thumb) {
        // Integer division: an available height of 100 gives size 25.
        paint.setTextSize(layout.getAvailableHeight() / 4);
        prepareText(paint, thumb);
        if (displayText != null) {
            drawText(canvas, paint, thumb);
        }
    }

    private void prepareText(Paint paint, Thumb thumb) {
        if (!prepared && config.getText() != null) {
            // Example: stroke 10 gives padding 30; with available width 600 and radius 50, the
            // text may take 600 - 200 - 60 = 340 pixels.
            padding = config.getStrokeWidth() * 3;
            prepared = true;
            maxTextWidth = layout.getAvailableWidth() -
                    thumb.getRadius() * 2 * 2 - padding * 2;
            displayText = fitText(config.getText(), paint);
            // The "..." is appended after fitting, so its width is not in textWidth.
            if (!config.getText().equals(displayText)) {
                displayText = displayText.concat("...");
            }
        }
    }

    private void drawText(Canvas canvas, Paint paint, Thumb thumb) {
        paint.setColor(config.getTextColor());
        // Example with available width 400 and radius 50: alpha is 255 at center 50, and 128 at
        // center 250 (1 - 200/400).
        int alpha = Math.round(255 * (1 - ((thumb.getCenterX() -
                thumb.getRadius()) / layout.getAvailableWidth())));
        paint.setAlpha(alpha);
        float centerX = thumb.getRadius() * 2 + (maxTextWidth - textWidth + padding * 2 + thumb.getRadius()) / 2;
        float centerY = thumb.getRadius() + textHeight / 2 + layout.getPaddingBottom();
        canvas.drawText(displayText, centerX, centerY, paint);
    }

    /**
     * Drops one trailing character per recursive call until the lower-cased width fits or the text
     * is empty. textWidth and textHeight end up holding the returned string's values.
     */
    private String fitText(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        textWidth = paint.measureText(text.toLowerCase());
        textHeight = Math.round(bounds.height() * 0.9f);
        if (textWidth > maxTextWidth && text.length() > 0) {
            return fitText(text.substring(0, text.length() - 1), paint);
        }
        return text;
    }
}
