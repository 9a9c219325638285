/*
 * ButterKnife binding for CategoryViewHolder: the constructor finds the textViewCategory view by
 * id in the item view and stores it on the holder, and unbind clears that field and the stored
 * target.
 */
package ru.cynetro.jin.ui.filters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class FiltersAdapter$CategoryViewHolder_ViewBinding<T extends FiltersAdapter.CategoryViewHolder> implements Unbinder {
  protected T target;

  public FiltersAdapter$CategoryViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws with the quoted field description if the id is missing or the view is not
    // a TextView.
    target.textViewCategory = Utils.findRequiredViewAsType(source, R.id.textViewCategory, "field 'textViewCategory'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewCategory = null;

    this.target = null;
  }
}
