/*
 * Looks up the customer-info text view by id for a TrackAddressViewHolder and clears that field on
 * unbind. Unbind may run only once, because the null target left by the first call makes a second
 * one throw.
 */
package ru.cynetro.jin.ui.orders.track.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class TrackAddressViewHolder_ViewBinding<T extends TrackAddressViewHolder> implements Unbinder {
  protected T target;

  public TrackAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textViewCustomerInfo = Utils.findRequiredViewAsType(source, R.id.textViewCustomerInfo, "field 'textViewCustomerInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewCustomerInfo = null;

    this.target = null;
  }
}
