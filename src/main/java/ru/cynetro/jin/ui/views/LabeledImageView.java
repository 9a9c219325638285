/*
 * An image view that can draw a coloured triangle over one corner, with rotated text on top.
 * setCorner picks corner 0 to 3 and rebuilds the triangle path through onSizeChanged, which also
 * rebuilds it whenever the size changes. setLabel, setLabelColor and clearLabel only change state
 * and request a redraw. onDraw paints the image, then the triangle in the label colour, then the
 * label lines tilted about the centre. It skips the triangle and text when the label is empty or
 * no path exists yet.
 */
package ru.cynetro.jin.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class LabeledImageView extends AppCompatImageView {

    /**
     * One paint serves both the triangle and the text; each draw switches its colour between them.
     */
    private Paint paint;

    /**
     * Null until the first size change, which keeps onDraw from drawing a label before layout.
     */
    private Path cornerPath;

    private Rect referenceBounds = new Rect();
    private Rect labelBounds = new Rect();

    /**
     * Corner index: 0 top left, 1 bottom left, 2 bottom right, 3 top right; any other value leaves
     * the path empty.
     */
    private int corner;
    private int textColor;
    private int labelColor;

    private String label;

    public LabeledImageView(Context context) {
        super(context);
        initPaint();
    }

    public LabeledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LabeledImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textColor = ContextCompat.c(getContext(), R.color.white);
        labelColor = ContextCompat.c(getContext(), R.color.tangerine);

        corner = 0;

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Medium.ttf");
        paint.setTypeface(typeface);
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setLabelColor(int color) {
        // Takes a colour resource, like R.color.tangerine in initPaint, not a packed colour value.
        this.labelColor = ContextCompat.c(getContext(), color);
        invalidate();
    }

    public void clearLabel() {
        // An empty label makes onDraw skip the triangle as well as the text.
        this.label = "";
        invalidate();
    }

    /**
     * The triangle is built in onSizeChanged, so a new corner rebuilds it for the current size.
     */
    public void setCorner(int corner) {
        this.corner = corner;
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.cornerPath = new Path();

        // Each triangle has its right angle at the chosen corner and its hypotenuse between the
        // two neighbouring corners, so it covers half the view.
        switch (corner) {
            case 0: { // top left
                this.cornerPath.moveTo(0, 0);
                this.cornerPath.lineTo(0, h);
                this.cornerPath.lineTo(w, 0);
                this.cornerPath.lineTo(0, 0);
                break;
            }
            case 1: { // bottom left
                this.cornerPath.moveTo(0, h);
                this.cornerPath.lineTo(0, 0);
                this.cornerPath.lineTo(w, h);
                this.cornerPath.lineTo(0, h);
                break;
            }
            case 2: { // bottom right
                this.cornerPath.moveTo(w, h);
                this.cornerPath.lineTo(w, 0);
                this.cornerPath.lineTo(0, h);
                this.cornerPath.lineTo(w, h);
                break;
            }
            case 3: { // top right
                this.cornerPath.moveTo(w, 0);
                this.cornerPath.lineTo(w, h);
                this.cornerPath.lineTo(0, 0);
                this.cornerPath.lineTo(w, 0);
                break;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (TextUtils.isEmpty(label) || cornerPath == null) {
            return;
        }

        paint.setTextAlign(Paint.Align.CENTER);
        float textSize = ViewUtils.spToPx(12);
        paint.setTextSize(textSize);

        paint.setColor(labelColor);
        canvas.drawPath(cornerPath, paint);

        // Bounds of the whole label are measured here and used only for the vertical offset in
        // corners 1 and 2.
        paint.getTextBounds(label, 0, label.length(), labelBounds);

        paint.setColor(textColor);

        int degree;
        float x;
        float y;
        // For top corners the baseline sits 4 dp above the centre; for bottom corners it sits one
        // label height plus 4 dp below. The angle lays the text along the hypotenuse of a square
        // view: -45 for corners 0 and 2, 45 for 1 and 3.
        switch (corner) {
            case 0: {
                degree = -45;
                x = canvas.getWidth() / 2;
                y = canvas.getHeight() / 2 - ViewUtils.dpToPx(4);
                break;
            }
            case 1: {
                degree = 45;
                x = canvas.getWidth() / 2;
                y = canvas.getHeight() / 2 + labelBounds.height() + ViewUtils.dpToPx(4);
                break;
            }
            case 2: {
                degree = -45;
                x = canvas.getWidth() / 2;
                y = canvas.getHeight() / 2 + labelBounds.height() + ViewUtils.dpToPx(4);
                break;
            }
            case 3: {
                degree = 45;
                x = canvas.getWidth() / 2;
                y = canvas.getHeight() / 2 - ViewUtils.dpToPx(4);
                break;
            }
            default: {
                degree = 0;
                y = x = 0;
                break;
            }
        }

        // Rotation pivots on the canvas centre, so x and y above are positions before rotation.
        canvas.rotate(degree, canvas.getWidth() / 2, canvas.getHeight() / 2);

        // Line height comes from "Ig", which reaches both above and below the baseline, so every
        // line gets the same step whatever its letters.
        paint.getTextBounds("Ig", 0, 2, referenceBounds);
        int lineHeight = (int) (float) referenceBounds.height();
        String[] lines = label.split("\n");
        int accumulatedHeight = 0;
        // Lines are drawn from last to first, stacking upward from y: with lines "A" and "B" and a
        // line height of 30, "B" sits at y and "A" at y - 30.
        for (int i = lines.length - 1; i >= 0; --i) {
            canvas.drawText(lines[i], x, y - accumulatedHeight, paint);
            accumulatedHeight += lineHeight;
        }
    }
}
