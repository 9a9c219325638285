/*
 * ButterKnife binder for SortingViewHolder: the constructor resolves the radio group and its five
 * buttons from the row view, and unbind releases all six references.
 */
package store.panda.client.presentation.screens.filters.holder;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class SortingViewHolder_ViewBinding implements Unbinder {

    private SortingViewHolder target;

    public SortingViewHolder_ViewBinding(SortingViewHolder target, View view) {
        this.target = target;
        // Each lookup throws if its id is missing or the view has the wrong type;
        // SortingViewHolder attaches its listener and tints right after binding, so all these
        // fields must be set.
        target.radioGroupFilterSorting = Utils.findRequiredViewAsType(view, R.id.radioGroupFilterSorting, "field 'radioGroupFilterSorting'", RadioGroup.class);
        // The default button must be an AppCompatRadioButton to match the holder's field type,
        // while the other four only need to be RadioButtons.
        target.radioButtonSortDefault = Utils.findRequiredViewAsType(view, R.id.radioButtonSortDefault, "field 'radioButtonSortDefault'", AppCompatRadioButton.class);
        target.radioButtonPriceAsc = Utils.findRequiredViewAsType(view, R.id.radioButtonPriceAsc, "field 'radioButtonPriceAsc'", RadioButton.class);
        target.radioButtonPriceDesc = Utils.findRequiredViewAsType(view, R.id.radioButtonPriceDesc, "field 'radioButtonPriceDesc'", RadioButton.class);
        target.radioButtonOrdersDesc = Utils.findRequiredViewAsType(view, R.id.radioButtonOrdersDesc, "field 'radioButtonOrdersDesc'", RadioButton.class);
        target.radioButtonDiscountDesc = Utils.findRequiredViewAsType(view, R.id.radioButtonDiscountDesc, "field 'radioButtonDiscountDesc'", RadioButton.class);
    }

    @Override
    public void unbind() {
        SortingViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is nulled before the fields, so unbind can run only once and a second call
        // throws.
        this.target = null;

        target.radioGroupFilterSorting = null;
        target.radioButtonSortDefault = null;
        target.radioButtonPriceAsc = null;
        target.radioButtonPriceDesc = null;
        target.radioButtonOrdersDesc = null;
        target.radioButtonDiscountDesc = null;
    }
}
