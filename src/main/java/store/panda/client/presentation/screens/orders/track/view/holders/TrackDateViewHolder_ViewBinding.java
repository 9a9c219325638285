/*
 * Binds the single delivery-dates text view of a date row to its holder and releases it on unbind.
 */
package store.panda.client.presentation.screens.orders.track.view.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class TrackDateViewHolder_ViewBinding implements Unbinder
{
  private TrackDateViewHolder target;

  public TrackDateViewHolder_ViewBinding(TrackDateViewHolder target, View source)
  {
    this.target = target;
    // Throws if the row has no view with this id or that view is not a TextView.
    target.textViewDeliveryDates = Utils.findRequiredViewAsType(source, R.id.textViewDeliveryDates, "field 'textViewDeliveryDates'", TextView.class);
  }

  @Override
  public void unbind()
  {
    TrackDateViewHolder target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.textViewDeliveryDates = null;
  }
}
