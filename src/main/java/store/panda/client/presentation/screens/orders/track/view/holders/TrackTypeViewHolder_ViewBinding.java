/*
 * Binds the title and price text views of a delivery-type row into its holder and clears them on
 * unbind.
 */
package store.panda.client.presentation.screens.orders.track.view.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class TrackTypeViewHolder_ViewBinding implements Unbinder
{
  private TrackTypeViewHolder target;

  public TrackTypeViewHolder_ViewBinding(TrackTypeViewHolder target, View source)
  {
    this.target = target;
    // The same id name appears in the delivery-info row; each lookup searches only within this
    // row's view.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
  }

  @Override
  public void unbind()
  {
    TrackTypeViewHolder target = this.target;
    // A repeated unbind throws.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.textViewTitle = null;
    target.textViewPrice = null;
  }
}
