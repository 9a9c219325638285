/*
 * Looks up the customer-info and post-office text views of an address row, stores them in the
 * holder, and nulls both again on unbind.
 */
package store.panda.client.presentation.screens.orders.track.view.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class TrackAddressViewHolder_ViewBinding implements Unbinder
{
  private TrackAddressViewHolder target;

  public TrackAddressViewHolder_ViewBinding(TrackAddressViewHolder target, View source)
  {
    this.target = target;
    // Both lookups throw if the id is absent from the row or the view is not a TextView.
    target.textViewCustomerInfo = Utils.findRequiredViewAsType(source, R.id.textViewCustomerInfo, "field 'textViewCustomerInfo'", TextView.class);
    target.textViewPostOffice = Utils.findRequiredViewAsType(source, R.id.textViewPostOffice, "field 'textViewPostOffice'", TextView.class);
  }

  @Override
  public void unbind()
  {
    TrackAddressViewHolder target = this.target;
    // Clearing target first makes any later unbind throw instead of running twice.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.textViewCustomerInfo = null;
    target.textViewPostOffice = null;
  }
}
