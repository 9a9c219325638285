/*
 * A text view that lets layouts set compound drawables through custom vectorDrawable attributes,
 * loading them with AppCompatResources so vector resources also work below Lollipop. The
 * constructors that take attributes read them once through applyAttributes. The int overload of
 * setCompoundDrawablesWithIntrinsicBounds is overridden so resource ids set from code go through
 * AppCompat as well. Both paths end in the Drawable overload, which sizes each drawable to its
 * intrinsic bounds.
 */
package store.panda.client.presentation.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class VectorsSupportTextView extends AppCompatTextView {

    public VectorsSupportTextView(Context context) {
        // With no attribute set there are no vector drawable attributes to apply.
        super(context);
    }

    public VectorsSupportTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyAttributes(context, attrs);
    }

    public VectorsSupportTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyAttributes(context, attrs);
    }

    void applyAttributes(Context context, AttributeSet attrs) {
        if(attrs == null) return;

        TypedArray ta = context.obtainStyledAttributes(attrs, store.panda.client.R.styleable.VectorSupportTextView);

        Drawable left, right, top, bottom;
        // From Lollipop on, TypedArray.getDrawable can inflate vector resources itself. On earlier
        // versions only the resource ids are read, and AppCompat inflates them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            left = ta.getDrawable(store.panda.client.R.styleable.VectorSupportTextView_vectorDrawableLeft);
            right = ta.getDrawable(store.panda.client.R.styleable.VectorSupportTextView_vectorDrawableRight);
            bottom = ta.getDrawable(store.panda.client.R.styleable.VectorSupportTextView_vectorDrawableBottom);
            top = ta.getDrawable(store.panda.client.R.styleable.VectorSupportTextView_vectorDrawableTop);
        }
        else {
            left = null;
            right = null;
            top = null;
            bottom = null;

            // -1 marks an attribute that was not set, so that side keeps a null drawable.
            int leftResId = ta.getResourceId(store.panda.client.R.styleable.VectorSupportTextView_vectorDrawableLeft, -1);
            int rightResId = ta.getResourceId(store.panda.client.R.styleable.VectorSupportTextView_vectorDrawableRight, -1);
            int bottomResId = ta.getResourceId(store.panda.client.R.styleable.VectorSupportTextView_vectorDrawableBottom, -1);
            int topResId = ta.getResourceId(store.panda.client.R.styleable.VectorSupportTextView_vectorDrawableTop, -1);

            if(leftResId != -1) left = AppCompatResources.getDrawable(context, leftResId);
            if(rightResId != -1) right = AppCompatResources.getDrawable(context, rightResId);
            if(bottomResId != -1) bottom = AppCompatResources.getDrawable(context, bottomResId);
            if(topResId != -1) top = AppCompatResources.getDrawable(context, topResId);
        }

        // The arguments go in left, top, right, bottom order, which differs from the order the
        // sides were read above.
        setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);

        // Recycled only after every drawable is resolved; the TypedArray must not be used after
        // this.
        ta.recycle();
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        // Zero means no drawable, as in the platform's convention for this overload, so any side
        // passed as 0 stays null.
        Drawable ld = null, rd = null, td = null, bd = null;

        if(left != 0) ld = AppCompatResources.getDrawable(getContext(), left);
        if(right != 0) rd = AppCompatResources.getDrawable(getContext(), right);
        if(bottom != 0) bd = AppCompatResources.getDrawable(getContext(), bottom);
        if(top != 0) td = AppCompatResources.getDrawable(getContext(), top);

        // Calls the superclass Drawable overload directly, so this override does not call itself
        // again.
        super.setCompoundDrawablesWithIntrinsicBounds(ld, td, rd, bd);
    }
}
