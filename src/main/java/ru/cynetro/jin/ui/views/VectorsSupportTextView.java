/*
 * A TextView that sets its left, top, right and bottom compound drawables from custom XML
 * attributes, so vector drawables can be given on older Android versions too. Both constructors
 * that take attributes call applyDrawables once the superclass is set up. The one-argument
 * constructor sets no drawables.
 */
package ru.cynetro.jin.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import ru.cynetro.jin.resources.Styleables;

public class VectorsSupportTextView extends AppCompatTextView {

    public VectorsSupportTextView(Context context) {
        super(context);
    }

    public VectorsSupportTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyDrawables(context, attrs);
    }

    public VectorsSupportTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyDrawables(context, attrs);
    }

    /**
     * Nothing happens without attributes. Attribute indices are 0 left, 1 right, 2 top and 3
     * bottom.
     */
    void applyDrawables(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, Styleables.VectorSupportTextView);

            Drawable left = null;
            Drawable right = null;
            Drawable top = null;
            Drawable bottom = null;

            // From API 21 the TypedArray loads each drawable itself; below that the resource ids
            // are read and each present one is passed to AppCompatResources.b.
            if (Build.VERSION.SDK_INT >= 21) {
                left = a.getDrawable(0);
                right = a.getDrawable(1);
                bottom = a.getDrawable(3);
                top = a.getDrawable(2);
            } else {
                // -1 marks an absent attribute, so that side stays null.
                int leftResId = a.getResourceId(0, -1);
                int rightResId = a.getResourceId(1, -1);
                int bottomResId = a.getResourceId(3, -1);
                int topResId = a.getResourceId(2, -1);

                if (leftResId != -1) {
                    left = AppCompatResources.b(context, leftResId);
                }

                if (rightResId != -1) {
                    right = AppCompatResources.b(context, rightResId);
                }

                if (bottomResId != -1) {
                    bottom = AppCompatResources.b(context, bottomResId);
                }

                if (topResId != -1) {
                    top = AppCompatResources.b(context, topResId);
                }
            }

            // A side left null gets no drawable, and each drawable is sized to its own intrinsic
            // dimensions.
            setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
            // Recycled only after all drawables have been read from it.
            a.recycle();
        }
    }
}
