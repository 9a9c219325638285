package store.panda.client.presentation.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import store.panda.client.R;

/**
 * The list divider of the app: the support divider drawn with R.drawable.line_divider.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context) {
        super(context, VERTICAL);
        Drawable divider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        if (divider != null) {
            setDrawable(divider);
        }
    }
}
