/*
 * Draws a colored triangular label over one corner of an image, with text rotated 45 degrees
 * across it. onSizeChanged builds the triangle path from the corner index (0 left top, 1 left
 * bottom, 2 right bottom, 3 right top) and the current size. onDraw fills the path and writes the
 * text, but only when a non-empty label and a path both exist. The setters store the label, color
 * or size preset and call invalidate, so the next draw uses them.
 */
package store.panda.client.presentation.views;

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

import store.panda.client.R;
import store.panda.client.presentation.util.UiUtils;

public class LabeledImageView extends AppCompatImageView {

    /**
     * Margins are in dp and text sizes in sp. The big pair is the default, and setCompactLabel
     * switches to the small pair.
     */
    private static final int MARGIN_BIG = 6;
    private static final int MARGIN_SMALL = 3;
    private static final int TEXT_SIZE_BIG = 13;
    private static final int TEXT_SIZE_SMALL = 11;

    private String text;
    private Paint textPaint;
    private int corner;
    private Path path;
    private Rect heightBounds = new Rect();
    private Rect textBounds = new Rect();
    private int normalColor;
    private int labelColor;
    private int textSize;
    private int margin;

    public LabeledImageView(Context context) {
        super(context);
        margin = MARGIN_BIG;
        textSize = TEXT_SIZE_BIG;
        initPaint();
    }

    public LabeledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        margin = MARGIN_BIG;
        textSize = TEXT_SIZE_BIG;
        initPaint();
    }

    public LabeledImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        margin = MARGIN_BIG;
        textSize = TEXT_SIZE_BIG;
        initPaint();
    }

    private void initPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalColor = ContextCompat.getColor(getContext(), R.color.white);
        labelColor = ContextCompat.getColor(getContext(), R.color.tangerine);
        corner = 0;

        Typeface typeface = Typeface.create("sans-serif", Typeface.NORMAL);
        textPaint.setTypeface(typeface);
    }

    public void setLabel(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * Takes a color resource id, not a color value, and resolves it against the current context.
     */
    public void setLabelColor(int labelColorValue) {
        this.labelColor = ContextCompat.getColor(getContext(), labelColorValue);
        invalidate();
    }

    public void clearLabel() {
        this.text = "";
        invalidate();
    }

    public void setCompactLabel() {
        this.margin = MARGIN_SMALL;
        this.textSize = TEXT_SIZE_SMALL;
        invalidate();
    }

    public void setDefaultLabel() {
        this.margin = MARGIN_BIG;
        this.textSize = TEXT_SIZE_BIG;
        invalidate();
    }

    /**
     * The corner is only stored here. The triangle is rebuilt from it only in onSizeChanged, so a
     * later change moves the text at once but changes the triangle only on the next size change.
     */
    public void setCorner(int corner) {
        this.corner = corner;
    }

    @Override
    public void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        super.onSizeChanged(xNew, yNew, xOld, yOld);
        // Each case traces the half of the view on one side of a diagonal: corner 0 on a 100x100
        // view closes (0,0), (0,100), (100,0). Any other corner value leaves the path empty.
        path = new Path();
        switch (corner) {

            // left top
            case 0:
                path.moveTo(0, 0);
                path.lineTo(0, yNew);
                path.lineTo(xNew, 0);
                path.lineTo(0, 0);
                break;


            // left bottom
            case 1:
                path.moveTo(0, yNew);
                path.lineTo(0, 0);
                path.lineTo(xNew, yNew);
                path.lineTo(0, yNew);
                break;


            // right bottom
            case 2:
                path.moveTo(xNew, yNew);
                path.lineTo(xNew, 0);
                path.lineTo(0, yNew);
                path.lineTo(xNew, yNew);
                break;


            // right top
            case 3:
                path.moveTo(xNew, 0);
                path.lineTo(xNew, yNew);
                path.lineTo(0, 0);
                path.lineTo(xNew, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A null label and clearLabel's empty text both skip drawing. So does a missing path,
        // which stays null until the first onSizeChanged.
        if (!TextUtils.isEmpty(text) && path != null) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            float textSize = UiUtils.spToPx(this.textSize);

            textPaint.setTextSize(textSize);
            textPaint.setColor(labelColor);
            // The paint's default fill style makes drawPath fill the triangle with labelColor. The
            // paint is switched to the text color only after that.
            canvas.drawPath(path, textPaint);

            textPaint.getTextBounds(text, 0, text.length(), textBounds);

            textPaint.setColor(normalColor);

            int angle = 0;
            float x = 0;
            float y = 0;
            // x is always the horizontal center. For the top corners the text sits the margin
            // above center; for the bottom corners it drops below center by the text height plus
            // the margin, which puts it on the triangle's side of the diagonal. An unknown corner
            // leaves angle, x and y at 0.
            switch (corner) {

                case 0:
                    angle = -45;
                    x = canvas.getWidth() / 2;
                    y = canvas.getHeight() / 2 - UiUtils.dpToPx(margin);
                    break;


                case 1:
                    angle = 45;
                    x = canvas.getWidth() / 2;
                    y = canvas.getHeight() / 2 + textBounds.height() + UiUtils.dpToPx(margin);
                    break;


                case 2:
                    angle = -45;
                    x = canvas.getWidth() / 2;
                    y = canvas.getHeight() / 2 + textBounds.height() + UiUtils.dpToPx(margin);
                    break;


                case 3:
                    angle = 45;
                    x = canvas.getWidth() / 2;
                    y = canvas.getHeight() / 2 - UiUtils.dpToPx(margin);
                    break;
                default:
                    break;
            }

            canvas.rotate(angle, canvas.getWidth() / 2, canvas.getHeight() / 2);

            textPaint.getTextBounds("Ig", 0, 2, heightBounds);

            int lineHeight = heightBounds.height();

            int lineNumber = 0;
            // Lines are drawn last first, each one lineHeight higher than the one before. With two
            // lines and a lineHeight of 20, the second line lands at y and the first at y - 20.
            String[] textArr = text.split("\n");
            for (int i = textArr.length - 1; i >= 0; i--) {
                canvas.drawText(textArr[i], x, y - lineNumber, textPaint);
                lineNumber += lineHeight;
            }
        }
    }
}
