/*
 * Assigns the title, day count, price and delivery dates text views of TrackTypeViewHolder from
 * the item view and clears them on unbind. Each lookup throws when its id is missing or the view
 * is not a TextView. unbind clears target first, so calling it twice throws.
 */
package store.panda.client.presentation.screens.orders.track.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class TrackTypeViewHolder_ViewBinding implements Unbinder {
  private TrackTypeViewHolder target;

  public TrackTypeViewHolder_ViewBinding(TrackTypeViewHolder target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewDayCount = Utils.findRequiredViewAsType(source, R.id.textViewDayCount, "field 'textViewDayCount'", TextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
    target.textViewDeliveryDates = Utils.findRequiredViewAsType(source, R.id.textViewDeliveryDates, "field 'textViewDeliveryDates'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackTypeViewHolder target = this.target;
    // Calling unbind again fails here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewDayCount = null;
    target.textViewPrice = null;
    target.textViewDeliveryDates = null;
  }
}
