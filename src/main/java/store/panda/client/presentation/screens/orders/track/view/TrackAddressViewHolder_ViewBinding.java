/*
 * Assigns the customer info text view of TrackAddressViewHolder and clears it on unbind. The
 * lookup throws if the id is missing or the view is not a TextView, and a second unbind throws
 * because target is already null.
 */
package store.panda.client.presentation.screens.orders.track.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class TrackAddressViewHolder_ViewBinding implements Unbinder {
  private TrackAddressViewHolder target;

  public TrackAddressViewHolder_ViewBinding(TrackAddressViewHolder target, View source) {
    this.target = target;

    target.textViewCustomerInfo = Utils.findRequiredViewAsType(source, R.id.textViewCustomerInfo, "field 'textViewCustomerInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackAddressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewCustomerInfo = null;
  }
}
