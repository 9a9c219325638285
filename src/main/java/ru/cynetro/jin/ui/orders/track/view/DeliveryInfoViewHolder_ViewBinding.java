/*
 * Wires a DeliveryInfoViewHolder to its layout: the constructor looks up both text views by id and
 * stores them in the holder's fields, and unbind clears them again.
 */
package ru.cynetro.jin.ui.orders.track.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class DeliveryInfoViewHolder_ViewBinding<T extends DeliveryInfoViewHolder> implements Unbinder {
  protected T target;

  public DeliveryInfoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup fails, with the quoted field name in its message, if the layout has no
    // view with this id.
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.textViewInfo, "field 'textViewInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewDate = null;
    target.textViewInfo = null;

    this.target = null;
  }
}
