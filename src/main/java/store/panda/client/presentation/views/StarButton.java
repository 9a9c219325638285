/*
 * A horizontal row that shows a number of star items by inflating the item_star_button layout once
 * per star. The count comes from the starsCount attribute when the view is created from XML, or
 * from setStarsCount at run time. Each change rebuilds the row from scratch.
 */
package store.panda.client.presentation.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import store.panda.client.R;

public class StarButton extends LinearLayout {

    private int starsCount;

    /**
     * Built from code, no attributes are read and no stars appear until setStarsCount is called.
     */
    public StarButton(final Context context) {
        super(context);
    }

    public StarButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StarButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public void setStarsCount(final int starsCount) {
        this.starsCount = starsCount;
        updateStars();
    }

    public int getStarsCount() {
        return this.starsCount;
    }

    private void init(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        setOrientation(HORIZONTAL);

        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(
                attrs,
                store.panda.client.R.styleable.StarButton,
                defStyleAttr,
                0
            );
            this.starsCount = typedArray.getInt(R.styleable.StarButton_starsCount, 0);
            typedArray.recycle();
            updateStars();
        }
    }

    /**
     * Removes every child, including any that were not added here, and then inflates one star per
     * count. A count of 3 gives three children; zero or a negative count leaves the row empty.
     */
    private void updateStars() {
        if (getChildCount() > 0) {
            removeAllViews();
        }
        if (starsCount > 0) {
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < starsCount; i++) {
                inflater.inflate(R.layout.item_star_button, this, true);
            }
        }
    }
}
