/*
 * Shrinks a text view's measured width to its widest laid-out line plus compound padding, and
 * keeps the height the platform measured.
 */
package store.panda.client.presentation.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;

public class MessageTextView extends AppCompatTextView {

    public MessageTextView(Context context) {
        super(context);
    }

    public MessageTextView(Context context, AttributeSet attrs) {
        super(context,
                attrs);
    }

    public MessageTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context,
                attrs,
                defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Layout textViewLayout = getLayout();
        if (textViewLayout != null) {
            float textWidth = getMaxLineWidth(textViewLayout);
            int textHeight = getMeasuredHeight();

            setMeasuredDimension((int) Math.ceil(textWidth) + getCompoundPaddingLeft() + getCompoundPaddingRight(), textHeight);
        }
    }

    /**
     * Scans every line and returns the largest width, or 0 for a layout with no lines.
     */
    private float getMaxLineWidth(Layout textViewLayout) {
        float maxWidth = 0.0f;
        int lineCount = textViewLayout.getLineCount();
        for (int i = 0; i <lineCount; i++) {
            if (textViewLayout.getLineWidth(i) > maxWidth) {
                maxWidth = textViewLayout.getLineWidth(i);
            }
        }
        return maxWidth;
    }

}
