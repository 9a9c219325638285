/*
 * A circular upload indicator that draws a pie slice growing clockwise from the top over a
 * background circle. setProgress takes a fraction from 0 to 1 and animates the stored angle
 * towards it. finishProgress animates to a full circle and then fades the foreground circle out
 * while the optional icon is drawn. reset stops both animators and returns to an empty pie. The
 * colours and the icon come from XML attributes.
 */
package store.panda.client.presentation.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class UploadingProgressBar extends View {
    /**
     * Unless attributes override them, the slice is opaque white and the background is black at
     * alpha 100 of 255.
     */
    private static final int DEFAULT_FOREGROUND_COLOR = Color.argb(255, 255, 255, 255);
    private static final int DEFAULT_BACKGROUND_COLOR = Color.argb(100, 0, 0, 0);

    private Paint backgroundPaint;
    private Paint foregroundPaint;
    private Drawable icon;

    /**
     * True once the finish animation has started; it switches onDraw from the pie to the fading
     * circle and icon.
     */
    private boolean drawingIcon;
    private RectF bounds;
    /**
     * Sweep angle in degrees from 0 to 360, not a fraction.
     */
    private float progress;
    private ValueAnimator progressAnimator;
    private ValueAnimator iconAnimator;
    private int width;
    private int height;
    /**
     * Goes from 0 to 1 as the icon animation runs; the foreground circle's alpha is 255 × (1 −
     * iconAlpha).
     */
    private float iconAlpha;

    public UploadingProgressBar(Context context) {
        super(context);
        init(context, null, 0);
    }

    public UploadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public UploadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public UploadingProgressBar(final Context context, final AttributeSet attrs, final int defStyleAttr, final int styleRes) {
        // This super constructor exists only from API 21, and styleRes is not passed on to init.
        super(context, attrs, defStyleAttr, styleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        bounds = new RectF();
        foregroundPaint = new Paint();
        foregroundPaint.setAntiAlias(true);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        // Built from code, the paints keep Paint's default colour and there is no icon, because
        // the default colour constants apply only through attributes.
        if (attrs != null) {
            final TypedArray typedArray =
                context.getTheme().obtainStyledAttributes(attrs, store.panda.client.R.styleable.UploadingProgressBar, defStyleAttr, 0);
            try {
                final int foregroundColor =
                    typedArray.getColor(store.panda.client.R.styleable.UploadingProgressBar_uploadingForegroundColor,
                        DEFAULT_FOREGROUND_COLOR);
                foregroundPaint.setColor(foregroundColor);

                final int backgroundColor =
                    typedArray.getColor(store.panda.client.R.styleable.UploadingProgressBar_uploadingBackgroundColor,
                        DEFAULT_BACKGROUND_COLOR);
                backgroundPaint.setColor(backgroundColor);
                // From Lollipop on the drawable is read directly; on older versions it is resolved
                // through AppCompatResources from its resource id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    icon = typedArray.getDrawable(store.panda.client.R.styleable.UploadingProgressBar_uploadingIcon);
                } else {
                    final int iconResourceId = typedArray.getResourceId(store.panda.client.R.styleable.UploadingProgressBar_uploadingIcon, -1);
                    // -1 marks a missing attribute and leaves icon null, so no icon is drawn.
                    if (iconResourceId != -1) {
                        icon = AppCompatResources.getDrawable(context, iconResourceId);
                    }
                }
            } finally {
                // Recycled in finally so the TypedArray is returned even when reading a colour or
                // drawable throws.
                typedArray.recycle();
            }
        }
    }

    public void setProgress(float progress) {
        animateProgress(progress, null);
    }

    public void finishProgress() {
        animateProgress(1f, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                startIconAnimation();
            }
        });
    }

    public void reset() {
        // The progress animator is cancelled first. Its end listener may start the icon animation,
        // and the check after it then cancels that animation.
        if (progressAnimator != null && progressAnimator.isStarted()) {
            progressAnimator.cancel();
        }
        if (iconAnimator != null && iconAnimator.isStarted()) {
            iconAnimator.cancel();
        }
        drawingIcon = false;
        progress = 0;
        invalidate();
    }

    public void animateProgress(float progress, AnimatorListenerAdapter listener) {
        if (progressAnimator != null && progressAnimator.isStarted()) {
            progressAnimator.cancel();
        }
        if (iconAnimator != null && iconAnimator.isStarted()) {
            iconAnimator.cancel();
        }
        drawingIcon = false;
        // The target angle is 360 × fraction, and the duration is one second per full turn of
        // change. Going from 90° to 0.75 (270°) takes 500 ms; no change gives 0 ms.
        progressAnimator = ValueAnimator.ofFloat(this.progress, 360 * progress);
        int duration = (int) (Math.abs(360 * progress - this.progress) / 360 * 1000);
        progressAnimator.setDuration(duration);
        progressAnimator.addUpdateListener(animation -> {
            updateProgress(animation);
        });
        if (listener != null) {
            progressAnimator.addListener(listener);
        }
        progressAnimator.start();
    }

    private void updateProgress(ValueAnimator animation) {
        float newProgress = (Float) animation.getAnimatedValue();
        // Redraws only when the angle moved more than half a degree or landed exactly on 360 or
        // -90, so tiny steps are skipped but the final position is still drawn.
        if (Math.abs(this.progress - newProgress) > 0.5f
            || Float.compare(newProgress, 360) == 0 && Float.compare(progress, 360) != 0
            || Float.compare(newProgress, -90) == 0 && Float.compare(progress, -90) != 0) {
            progress = (Float) animation.getAnimatedValue();
            invalidate();
        }
    }

    private void startIconAnimation() {
        // Fades over 500 ms at constant speed. drawingIcon is set before start so the next frame
        // already draws the icon branch.
        iconAnimator = ValueAnimator.ofFloat(0, 1);
        iconAnimator.setDuration(500);
        iconAnimator.setInterpolator(new LinearInterpolator());
        iconAnimator.addUpdateListener(animation -> {
            updateIconAlpha(animation);
        });
        drawingIcon = true;
        iconAnimator.start();
    }

    private void updateIconAlpha(ValueAnimator animation) {
        float newAlpha = (float) animation.getAnimatedValue();
        if (Math.abs(this.progress - newAlpha) > 0.01f
            || Float.compare(newAlpha, 1) == 0 && Float.compare(progress, 1) != 0
            || Float.compare(newAlpha, 0) == 0 && Float.compare(progress, 0) != 0) {
            iconAlpha = (float) animation.getAnimatedValue();
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // The pie and the circle fill the whole view, and the icon is stretched to the same size.
        bounds.set(0, 0, width, height);
        if (icon != null) {
            icon.setBounds(0, 0, width, height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawingIcon) {
            foregroundPaint.setAlpha((int) (255 * (1f - iconAlpha)));
            // The circle's radius is half the shorter side; an 80×60 view gives radius 30 centred
            // at (40, 30).
            canvas.drawCircle(width / 2, height / 2, Math.min(width / 2, height / 2), foregroundPaint);
            canvas.translate(0, 0);
            if (icon != null) {
                icon.draw(canvas);
            }
        } else {
            foregroundPaint.setAlpha(255);
            canvas.drawCircle(width / 2, height / 2, Math.min(width / 2, height / 2), backgroundPaint);
            // An angle of -90 starts the slice at 12 o'clock, and useCenter true draws a filled
            // wedge rather than an arc line.
            canvas.drawArc(bounds, -90, progress, true, foregroundPaint);
        }
    }
}
