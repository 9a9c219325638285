/*
 * Vertical LinearLayout that moves any TextView child into an inner FrameLayout, centres it
 * vertically there, and pushes that frame down by the ascent of the caption text style. The
 * private textView is not added to the layout here. It only supplies the typeface and text size
 * used to measure that ascent. The frame is added in the constructor, so other children, which are
 * added directly, come after it.
 */
package ru.cynetro.jin.ui.base;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.widget.TextViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvibex.library.R;

public class CallingCodePaddingLayout extends LinearLayout {
    private final TextView textView;
    private final FrameLayout container;
    private Paint paint;

    public CallingCodePaddingLayout(Context context) {
        this(context, null);
    }

    public CallingCodePaddingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallingCodePaddingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Drawing stays enabled, and children's pressed and focused states propagate up, through
        // the frame as well.
        setWillNotDraw(false);
        setAddStatesFromChildren(true);
        textView = new TextView(getContext());
        TextViewCompat.setTextAppearance(textView, R.style.TextAppearance_AppCompat_Caption);


        container = new FrameLayout(context);
        container.setAddStatesFromChildren(true);
        addView(container);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof TextView) {
            FrameLayout.LayoutParams textViewLayoutParams = new FrameLayout.LayoutParams(params);
            // Clears only the vertical bits and then sets centre-vertical, so horizontal gravity
            // is kept: START|TOP becomes START|CENTER_VERTICAL.
            textViewLayoutParams.gravity &= ~Gravity.VERTICAL_GRAVITY_MASK;
            textViewLayoutParams.gravity |= Gravity.CENTER_VERTICAL;
            container.addView(child, textViewLayoutParams);
            // The frame takes the TextView's original params, so it is sized and weighted as the
            // TextView would have been in this LinearLayout.
            container.setLayoutParams(params);
            adjustTopMargin();
        } else {
            super.addView(child, index, params);
        }
    }

    // Shifts the container down by the ascent of the caption text style.
    private void adjustTopMargin() {
        LinearLayout.LayoutParams containerLP = (LayoutParams) container.getLayoutParams();
        if (paint == null) {
            paint = new Paint();
        }
        paint.setTypeface(textView.getTypeface());
        paint.setTextSize(textView.getTextSize());

        // Ascent is negative, so negating it gives the height above the baseline. The cast
        // truncates, so an ascent of -12.6 gives a 12-pixel top margin.
        int textHeight = (int) -paint.ascent();
        // Requesting layout only when the value changes avoids a new layout pass for each TextView
        // added with the same style.
        if (textHeight != containerLP.topMargin) {
            containerLP.topMargin = textHeight;
            container.requestLayout();
        }
    }
}
