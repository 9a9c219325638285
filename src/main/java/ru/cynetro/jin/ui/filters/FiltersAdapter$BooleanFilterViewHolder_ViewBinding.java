/*
 * ButterKnife binding for BooleanFilterViewHolder: the constructor finds the checkBox view by id
 * in the item view and stores it on the holder, and unbind clears that field and the stored
 * target.
 */
package ru.cynetro.jin.ui.filters;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class FiltersAdapter$BooleanFilterViewHolder_ViewBinding<T extends FiltersAdapter.BooleanFilterViewHolder> implements Unbinder {
  protected T target;

  public FiltersAdapter$BooleanFilterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws with the quoted field description if the id is missing or the view is not
    // a CheckBox.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkBox = null;

    this.target = null;
  }
}
