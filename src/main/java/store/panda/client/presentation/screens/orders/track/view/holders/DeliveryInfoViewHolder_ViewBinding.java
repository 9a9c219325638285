/*
 * Binds the five views of a delivery-info row into the holder's fields and clears them again on
 * unbind. The constructor looks each view up by id in the row and fails at once if one is missing
 * or of the wrong type. unbind nulls the same fields so the row's views are no longer held, and it
 * may be called only once.
 */
package store.panda.client.presentation.screens.orders.track.view.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.TrackStateView;

public final class DeliveryInfoViewHolder_ViewBinding implements Unbinder
{
  private DeliveryInfoViewHolder target;

  public DeliveryInfoViewHolder_ViewBinding(DeliveryInfoViewHolder target, View source)
  {
    this.target = target;
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", TextView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewSubTitle = Utils.findRequiredViewAsType(source, R.id.textViewSubTitle, "field 'textViewSubTitle'", TextView.class);
    target.trackStateView = Utils.findRequiredViewAsType(source, R.id.trackStateView, "field 'trackStateView'", TrackStateView.class);
  }

  @Override
  public void unbind()
  {
    DeliveryInfoViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.textViewDate = null;
    target.textViewTime = null;
    target.textViewTitle = null;
    target.textViewSubTitle = null;
    target.trackStateView = null;
  }
}
