/*
 * ButterKnife binding for SortingViewHolder: the constructor finds the sort radio group and its
 * three radio buttons by id in the item view and stores them on the holder, and unbind clears all
 * four fields and the stored target.
 */
package ru.cynetro.jin.ui.filters;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class FiltersAdapter$SortingViewHolder_ViewBinding<T extends FiltersAdapter.SortingViewHolder> implements Unbinder {
  protected T target;

  public FiltersAdapter$SortingViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is missing or the view has
    // the wrong type, so both sort layouts need all four ids.
    target.radioGroupFilterSorting = Utils.findRequiredViewAsType(source, R.id.radioGroupFilterSorting, "field 'radioGroupFilterSorting'", RadioGroup.class);
    target.radioButtonSortDefault = Utils.findRequiredViewAsType(source, R.id.radioButtonSortDefault, "field 'radioButtonSortDefault'", RadioButton.class);
    target.radioButtonPriceAsc = Utils.findRequiredViewAsType(source, R.id.radioButtonPriceAsc, "field 'radioButtonPriceAsc'", RadioButton.class);
    target.radioButtonPriceDesc = Utils.findRequiredViewAsType(source, R.id.radioButtonPriceDesc, "field 'radioButtonPriceDesc'", RadioButton.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioGroupFilterSorting = null;
    target.radioButtonSortDefault = null;
    target.radioButtonPriceAsc = null;
    target.radioButtonPriceDesc = null;

    this.target = null;
  }
}
