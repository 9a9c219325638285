/*
 * Binds the two text views of an address row holder: the constructor finds each one by id in the
 * row view and stores it in the holder's fields, and unbind nulls both fields and drops the holder
 * reference.
 */
package ru.cynetro.jin.ui.addresses.addresslist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class AddressesAdapter$AddressViewHolder_ViewBinding<T extends AddressesAdapter.AddressViewHolder> implements Unbinder {
  protected T target;

  public AddressesAdapter$AddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
    target.textViewAddress = Utils.findRequiredViewAsType(source, R.id.textViewAddress, "field 'textViewAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewName = null;
    target.textViewAddress = null;

    this.target = null;
  }
}
