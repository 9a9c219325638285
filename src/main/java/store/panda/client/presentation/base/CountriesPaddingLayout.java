/*
 * Vertical LinearLayout that moves each TextView child into an inner FrameLayout, centres it
 * vertically there and gives that container a top margin equal to the ascent of the AppCompat
 * Caption text style. Children of other types go straight into this layout. Drawing is enabled,
 * and drawable states from children are merged upward through both the container and this layout.
 */
package store.panda.client.presentation.base;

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

import store.panda.client.R;

public class CountriesPaddingLayout extends LinearLayout {
    // Never added to the layout, only used to measure the caption text height
    private final TextView captionView;
    private final FrameLayout contentContainer;
    private Paint paint;

    public CountriesPaddingLayout(Context context) {
        this(context, null);
    }

    public CountriesPaddingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountriesPaddingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        setAddStatesFromChildren(true);

        captionView = new TextView(getContext());
        TextViewCompat.setTextAppearance(captionView, R.style.TextAppearance_AppCompat_Caption);
        contentContainer = new FrameLayout(context);
        contentContainer.setAddStatesFromChildren(true);
        // This goes through the addView override below. A FrameLayout is not a TextView, so it
        // takes the super branch and becomes this layout's first child. The field is assigned
        // before any inflated child can reach the TextView branch.
        addView(contentContainer);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof TextView) {
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(params);
            // Clearing the vertical bits and then OR-ing in CENTER_VERTICAL keeps the horizontal
            // gravity while forcing vertical centring. For example, START|BOTTOM becomes
            // START|CENTER_VERTICAL.
            frameParams.gravity &= ~Gravity.VERTICAL_GRAVITY_MASK;
            frameParams.gravity |= Gravity.CENTER_VERTICAL;
            contentContainer.addView(child, frameParams);
            // The TextView's params are also given to the container. updateTopMargin casts them to
            // LinearLayout.LayoutParams, so they must be of that type, as the params of inflated
            // children are.
            contentContainer.setLayoutParams(params);
            updateTopMargin();
        } else {
            super.addView(child, index, params);
        }
    }

    private void updateTopMargin() {
        LayoutParams contentParams = (LayoutParams) contentContainer.getLayoutParams();
        // The Paint is created on first use and reused afterwards; only its typeface and size are
        // refreshed.
        if (paint == null) paint = new Paint();
        paint.setTypeface(captionView.getTypeface());
        paint.setTextSize(captionView.getTextSize());
        // Paint ascent is negative because it is measured upward from the baseline, so negating it
        // gives a positive pixel height. For example, an ascent of -28.5 becomes a margin of 28
        // after truncation.
        int margin = (int) -paint.ascent();
        // A layout is requested only when the margin actually changes.
        if (margin != contentParams.topMargin) {
            contentParams.topMargin = margin;
            contentContainer.requestLayout();
        }
    }
}
