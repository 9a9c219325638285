/*
 * Binds the row's title and value TextViews by id inside the view and clears them on unbind, which
 * throws IllegalStateException if called twice.
 */
package ru.cynetro.jin.ui.addresses.addressdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class AddressPropertyView_ViewBinding<T extends AddressPropertyView> implements Unbinder {
  protected T target;

  public AddressPropertyView_ViewBinding(T target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    // Both ids come from view_address_property, which initView inflates before ButterKnife.bind
    // creates this binding.
    target.textViewProperty = Utils.findRequiredViewAsType(source, R.id.textViewProperty, "field 'textViewProperty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewTitle = null;
    target.textViewProperty = null;

    // Nulling target marks the binding as released.
    this.target = null;
  }
}
