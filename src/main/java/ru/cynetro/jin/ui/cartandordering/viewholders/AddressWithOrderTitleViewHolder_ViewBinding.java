/*
 * Connects the two text fields of an AddressWithOrderTitleViewHolder to views in its item layout,
 * and clears them on unbind.
 */
package ru.cynetro.jin.ui.cartandordering.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class AddressWithOrderTitleViewHolder_ViewBinding<T extends AddressWithOrderTitleViewHolder> implements Unbinder {
  protected T target;

  /**
   * Both ids must be TextViews in source, or the lookup throws.
   */
  public AddressWithOrderTitleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewAddress = Utils.findRequiredViewAsType(source, R.id.textViewAddress, "field 'textViewAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against calling unbind twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewTitle = null;
    target.textViewAddress = null;

    this.target = null;
  }
}
