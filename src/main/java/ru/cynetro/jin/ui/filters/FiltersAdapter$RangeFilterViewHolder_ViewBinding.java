/*
 * ButterKnife binding for RangeFilterViewHolder: the constructor finds the six price-row views by
 * id in the item view (the seek bar, two range labels, two edit fields and the title) and stores
 * each on the holder. unbind nulls every one of them and the stored target, so a binding can be
 * released only once.
 */
package ru.cynetro.jin.ui.filters;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class FiltersAdapter$RangeFilterViewHolder_ViewBinding<T extends FiltersAdapter.RangeFilterViewHolder> implements Unbinder {
  protected T target;

  public FiltersAdapter$RangeFilterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if its id is missing from the layout or
    // the view is not of the requested class, so the price layouts must contain all six ids.
    target.rangeSeekbarFiltersPrice = Utils.findRequiredViewAsType(source, R.id.rangeSeekbarFiltersPrice, "field 'rangeSeekbarFiltersPrice'", com.e.a.b.a_2.class);
    target.textViewFilterMaxRice = Utils.findRequiredViewAsType(source, R.id.textViewFilterMaxRice, "field 'textViewFilterMaxRice'", TextView.class);
    target.textViewFilterMinRice = Utils.findRequiredViewAsType(source, R.id.textViewFilterMinRice, "field 'textViewFilterMinRice'", TextView.class);
    target.editTextFiltersPriceMax = Utils.findRequiredViewAsType(source, R.id.editTextFiltersPriceMax, "field 'editTextFiltersPriceMax'", EditText.class);
    target.editTextFiltersPriceMin = Utils.findRequiredViewAsType(source, R.id.editTextFiltersPriceMin, "field 'editTextFiltersPriceMin'", EditText.class);
    target.textViewFilterPriceTitle = Utils.findRequiredViewAsType(source, R.id.textViewFilterPriceTitle, "field 'textViewFilterPriceTitle'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field filled in the constructor is nulled here, so the holder keeps no reference to
    // the views after unbinding.
    target.rangeSeekbarFiltersPrice = null;
    target.textViewFilterMaxRice = null;
    target.textViewFilterMinRice = null;
    target.editTextFiltersPriceMax = null;
    target.editTextFiltersPriceMin = null;
    target.textViewFilterPriceTitle = null;

    // Clearing the target makes a repeated unbind fail the null check above.
    this.target = null;
  }
}
