/*
 * Draws a circular progress ring and an optional filled inner circle into one off-screen bitmap,
 * which onDraw copies to the screen. Every setter stores its value and calls updateIfSized. That
 * method rebuilds the bitmaps and invalidates only after onSizeChanged has recorded a positive
 * size; before that, values are only stored and the first rebuild happens in onSizeChanged. The
 * ring is built by drawing an inner disc, then drawing a full disc with a progress sector over it
 * using SRC_OUT, so only the part outside the inner disc is left. An animated setProgress rebuilds
 * the bitmaps on every frame.
 */
package store.panda.client.presentation.views.achievement;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class AchievementProgressView extends View {

    private Bitmap progressBitmap;
    private Bitmap backgroundBitmap;
    /**
     * The only bitmap onDraw reads; it stays null until the first rebuild.
     */
    private Bitmap resultBitmap;

    private Paint clearPaint;
    private Paint progressPaint;
    private Paint progressBackgroundPaint;
    private Paint achievementBackgroundPaint;

    private int viewWidth;
    private int viewHeight;
    /**
     * The ring thickness in pixels, which is also how far the inner disc is inset.
     */
    private int progressPadding;

    private RectF progressBounds;
    private RectF innerBounds;

    private ValueAnimator progressAnimator;

    /**
     * A fraction of a full circle: the arc sweeps progress * 360 degrees, so 0.25 draws a quarter
     * ring starting from the top.
     */
    private float progress;
    private boolean showProgress;
    private boolean showAchievementBackground;

    public AchievementProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        clearPaint = new Paint();
        progressPaint = new Paint();
        achievementBackgroundPaint = new Paint();
        progressBounds = new RectF();
        innerBounds = new RectF();
        progressBackgroundPaint = new Paint();

        progressPaint.setAntiAlias(true);
        clearPaint.setAntiAlias(true);
        achievementBackgroundPaint.setAntiAlias(true);
        progressBackgroundPaint.setAntiAlias(true);

        // SRC_OUT keeps the source only where the destination is transparent; rebuildBitmaps uses
        // this to cut the inner disc out of the progress disc.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
    }

    public void setProgressPadding(int progressPadding) {
        this.progressPadding = progressPadding;
        updateIfSized();
    }

    public void setProgressColor(int progressColor) {
        progressPaint.setColor(progressColor);
        updateIfSized();
    }

    public void setProgressBackgroundColor(int progressBackgroundColor) {
        progressBackgroundPaint.setColor(progressBackgroundColor);
        updateIfSized();
    }

    public void setProgress(float progress, boolean animate) {
        if (progressAnimator != null) {
            // Cancelling first stops an earlier animation from writing over progress after the new
            // value is set.
            progressAnimator.cancel();
        }

        if (animate) {
            // Starts from the current value, which may be partway through an earlier animation.
            progressAnimator = ValueAnimator.ofFloat(this.progress, progress);
            // The duration scales with the distance: 3000 ms for a full 0 to 1 change, so going
            // from 0.2 to 0.5 takes 900 ms.
            progressAnimator.setDuration((long) (Math.abs(progress - this.progress) * 3000));
            progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

            progressAnimator.addUpdateListener(this::onProgressAnimated);
            progressAnimator.start();
        } else {
            this.progress = progress;
            updateIfSized();
        }
    }

    private void onProgressAnimated(ValueAnimator animation) {
        progress = (float) animation.getAnimatedValue();
        // Each animation frame rebuilds every bitmap and redraws.
        updateIfSized();
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        updateIfSized();
    }

    public void setAchievementBackgroundColor(int achievementBackgroundColor) {
        this.achievementBackgroundPaint.setColor(achievementBackgroundColor);
        updateIfSized();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        // A zero or negative size leaves the existing bitmaps as they are.
        if (viewHeight <= 0 || viewWidth <= 0) return;

        // Skips the rebuild when the result bitmap already has the dimensions that rebuildBitmaps
        // would give it.
        if(resultBitmap != null && resultBitmap.getWidth() == viewHeight && resultBitmap.getHeight() == viewWidth) {
            return;
        }

        rebuildBitmaps();
    }

    private void updateIfSized() {
        if (viewHeight > 0 && viewWidth > 0) {
            rebuildBitmaps();
            invalidate();
        }
    }

    private void rebuildBitmaps() {
        progressBounds.set(0, 0, viewHeight, viewWidth);
        innerBounds.set(progressPadding, progressPadding, Math.max(viewHeight - progressPadding, progressPadding),
                Math.max(viewWidth - progressPadding, progressPadding));

        // Recycling frees the previous build's pixel memory before new bitmaps are allocated.
        if(progressBitmap != null) {
            progressBitmap.recycle();
        }

        if(backgroundBitmap != null) {
            backgroundBitmap.recycle();
        }

        if(resultBitmap != null) {
            resultBitmap.recycle();
        }

        resultBitmap = Bitmap.createBitmap(viewHeight, viewWidth, Bitmap.Config.ARGB_8888);
        Canvas resultCanvas = new Canvas(resultBitmap);

        if (showProgress) {
            // With zero padding no ring is drawn at all, because the inner disc would cover the
            // whole sector.
            if (Float.compare(progressPadding, 0) != 0) {
                progressBitmap = Bitmap.createBitmap(viewHeight, viewWidth, Bitmap.Config.ARGB_8888);
                backgroundBitmap = Bitmap.createBitmap(viewHeight, viewWidth, Bitmap.Config.ARGB_8888);

                Canvas progressCanvas = new Canvas(progressBitmap);
                Canvas backgroundCanvas = new Canvas(backgroundBitmap);

                // A full disc in the background colour, with the progress sector drawn over it
                // clockwise from -90 degrees (the top); progress 0.5 covers the right half.
                progressCanvas.drawCircle(viewHeight / 2, viewWidth / 2, Math.min(viewHeight / 2, viewWidth / 2), progressBackgroundPaint);
                progressCanvas.drawArc(progressBounds, -90, progress * 360, true, progressPaint);

                // The inner disc, smaller by the padding. Its colour does not matter, because
                // SRC_OUT only uses its alpha.
                backgroundCanvas.drawCircle(viewHeight / 2, viewWidth / 2, Math.min(viewHeight / 2, viewWidth / 2) - progressPadding, progressPaint);

                // Drawn first so it becomes the destination that the next draw is cut against.
                resultCanvas.drawBitmap(backgroundBitmap, 0, 0, null);
                resultCanvas.drawBitmap(progressBitmap, 0, 0, clearPaint);
            }
        }

        if (showAchievementBackground) {
            // Fills the inner disc area that the SRC_OUT cut left empty; it is drawn last, so it
            // lies over that hole.
            resultCanvas.drawCircle(viewHeight / 2, viewWidth / 2, Math.min(viewHeight / 2, viewWidth / 2) - progressPadding, achievementBackgroundPaint);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(resultBitmap, 0, 0, null);
    }

    public void setAchievementBackgroundVisible(boolean visible) {
        showAchievementBackground = visible;
        updateIfSized();
    }
}
