// Stand-in for com.crystal:crystalrangeseekbar (not served by any registry): a two-thumb range bar
// that draws itself, follows touches and reports the selected range.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public class CrystalRangeSeekbar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minValue = 0f;
    private float maxValue = 100f;
    private float minStartValue = 0f;
    private float maxStartValue = 100f;
    /** Thumb positions as fractions 0..1 of the bar. */
    private float minFraction = 0f;
    private float maxFraction = 1f;
    private int dragging = 0;
    private OnRangeSeekbarChangeListener listener;
    private int barHighlightColor = Color.DKGRAY;
    private Drawable leftThumb;
    private Drawable rightThumb;
    private Drawable leftThumbHighlight;
    private Drawable rightThumbHighlight;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attribute set goes only to View and is not read here, so XML attributes of the
        // library such as min_value, max_value or bar_highlight_color have no effect in this stub,
        // unlike the library, whose constructor reads them.
        super(context, attrs, defStyleAttr);
    }

    public CrystalRangeSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    public CrystalRangeSeekbar setBarHighlightColor(int barHighlightColor) {
        this.barHighlightColor = barHighlightColor;
        return this;
    }

    public CrystalRangeSeekbar setLeftThumbDrawable(Drawable drawable) {
        this.leftThumb = drawable;
        return this;
    }

    public CrystalRangeSeekbar setRightThumbDrawable(Drawable drawable) {
        this.rightThumb = drawable;
        return this;
    }

    /** Drawn for the left thumb while it is dragged. */
    public CrystalRangeSeekbar setLeftThumbHighlightDrawable(Drawable drawable) {
        this.leftThumbHighlight = drawable;
        return this;
    }

    /** Drawn for the right thumb while it is dragged. */
    public CrystalRangeSeekbar setRightThumbHighlightDrawable(Drawable drawable) {
        this.rightThumbHighlight = drawable;
        return this;
    }

    /** Places the thumbs at the start values, clamped to the range. */
    public void apply() {
        minFraction = toFraction(minStartValue);
        maxFraction = Math.max(minFraction, toFraction(maxStartValue));
        notifyListener();
        invalidate();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
        notifyListener();
    }

    public Number getSelectedMinValue() {
        return toValue(minFraction);
    }

    public Number getSelectedMaxValue() {
        return toValue(maxFraction);
    }

    protected float getBarHeight() {
        return 4f * getResources().getDisplayMetrics().density;
    }

    protected float getThumbWidth() {
        return 24f * getResources().getDisplayMetrics().density;
    }

    protected float getThumbHeight() {
        return 24f * getResources().getDisplayMetrics().density;
    }

    private float toFraction(float value) {
        float range = maxValue - minValue;
        if (range <= 0f) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, (value - minValue) / range));
    }

    private float toValue(float fraction) {
        return minValue + fraction * (maxValue - minValue);
    }

    private void notifyListener() {
        if (listener != null) {
            listener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) Math.ceil(getThumbHeight()), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = getThumbWidth() / 2f;
        float left = half;
        float right = getWidth() - half;
        float cy = getHeight() / 2f;
        float barHalf = getBarHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(left, cy - barHalf, right, cy + barHalf, paint);
        float x1 = left + minFraction * (right - left);
        float x2 = left + maxFraction * (right - left);
        paint.setColor(barHighlightColor);
        canvas.drawRect(x1, cy - barHalf, x2, cy + barHalf, paint);
        float th = getThumbHeight() / 2f;
        drawThumb(canvas, dragging == 1 && leftThumbHighlight != null ? leftThumbHighlight : leftThumb, x1 - half, cy - th, x1 + half, cy + th);
        drawThumb(canvas, dragging == 2 && rightThumbHighlight != null ? rightThumbHighlight : rightThumb, x2 - half, cy - th, x2 + half, cy + th);
    }

    private void drawThumb(Canvas canvas, Drawable thumb, float l, float t, float r, float b) {
        if (thumb == null) {
            canvas.drawOval(new RectF(l, t, r, b), paint);
        } else {
            thumb.setBounds((int) l, (int) t, (int) r, (int) b);
            thumb.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float half = getThumbWidth() / 2f;
        float width = getWidth() - 2f * half;
        float fraction = width <= 0f ? 0f : Math.max(0f, Math.min(1f, (event.getX() - half) / width));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = Math.abs(fraction - minFraction) <= Math.abs(fraction - maxFraction) ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the nearer thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    minFraction = Math.min(fraction, maxFraction);
                } else if (dragging == 2) {
                    maxFraction = Math.max(fraction, minFraction);
                }
                notifyListener();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
