/*
 * Draws a circle centred in the view, filled with an anti-aliased white paint until setColor
 * changes it.
 */
package store.panda.client.presentation.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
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

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Halves are integer divisions, so an odd width such as 51 gives 25, not 25.5.
        float cx = getWidth() / 2;
        float cy = getHeight() / 2;
        // The smaller half is the radius so the circle fits, e.g. a 100 by 60 view gives radius
        // 30.
        canvas.drawCircle(cx, cy, cx > cy ? cy : cx, paint);
    }

    public void setColor(@ColorInt int color) {
        paint.setColor(color);
        // Requests a redraw with the new colour.
        invalidate();
    }
}
