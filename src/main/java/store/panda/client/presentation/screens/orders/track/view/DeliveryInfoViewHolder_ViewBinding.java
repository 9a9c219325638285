/*
 * Assigns the date and info text views of DeliveryInfoViewHolder from the item view and clears
 * both on unbind. Each lookup throws when the id is missing or the view is not a TextView. unbind
 * clears target first, so a repeated call throws instead of touching the holder.
 */
package store.panda.client.presentation.screens.orders.track.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class DeliveryInfoViewHolder_ViewBinding implements Unbinder {
  private DeliveryInfoViewHolder target;

  public DeliveryInfoViewHolder_ViewBinding(DeliveryInfoViewHolder target, View source) {
    this.target = target;

    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.textViewInfo, "field 'textViewInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    DeliveryInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewDate = null;
    target.textViewInfo = null;
  }
}
