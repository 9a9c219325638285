/*
 * Draws a filled, anti-aliased circle centred in the view, white until setColor is called; every
 * constructor creates the paint once and each draw reuses it.
 */
package ru.cynetro.jin.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {

    private Paint paint;

    public CircleView(Context context) {
        super(context);
        initPaint();
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float cx = getWidth() / 2;
        float cy = getHeight() / 2;

        // The radius is the smaller half-side so the circle fits both ways: a 100 by 60 view gives
        // cx 50, cy 30 and radius 30.
        float radius = cx > cy ? cy : cx;

        canvas.drawCircle(cx, cy, radius, paint);
    }

    public void setColor(int color) {
        paint.setColor(color);
        // Redraw so the new colour shows.
        invalidate();
    }
}
