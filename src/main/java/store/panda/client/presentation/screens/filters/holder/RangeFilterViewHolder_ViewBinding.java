/*
 * ButterKnife binder for RangeFilterViewHolder: the constructor looks up the seek bar and both
 * text views in the row view, and unbind clears them.
 */
package store.panda.client.presentation.screens.filters.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.PriceRangeSeekBar;

public class RangeFilterViewHolder_ViewBinding implements Unbinder {

    private RangeFilterViewHolder target;

    public RangeFilterViewHolder_ViewBinding(RangeFilterViewHolder target, View view) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, so the holder's
        // later seek bar setup can rely on non-null views.
        target.rangeSeekbarFiltersPrice = Utils.findRequiredViewAsType(view, R.id.rangeSeekbarFiltersPrice, "field 'rangeSeekbarFiltersPrice'", PriceRangeSeekBar.class);
        target.textViewFilterMaxRice = Utils.findRequiredViewAsType(view, R.id.textViewFilterMaxRice, "field 'textViewFilterMaxRice'", TextView.class);
        target.textViewFilterPriceTitle = Utils.findRequiredViewAsType(view, R.id.textViewFilterPriceTitle, "field 'textViewFilterPriceTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        RangeFilterViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared first, so a second unbind throws instead of repeating the work.
        this.target = null;

        target.rangeSeekbarFiltersPrice = null;
        target.textViewFilterMaxRice = null;
        target.textViewFilterPriceTitle = null;
    }
}
