/*
 * Fills TimeViewHolder's textViewTime by resource id, throwing if the row layout lacks a TextView
 * with that id. unbind nulls the field and the stored target, and a second call throws
 * IllegalStateException.
 */
package store.panda.client.presentation.screens.orders.order.view.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class TimeViewHolder_ViewBinding implements Unbinder {

  private TimeViewHolder target;

  public TimeViewHolder_ViewBinding(TimeViewHolder target, View source) {
    this.target = target;

    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'",
        TextView.class);
  }

  @Override
  public void unbind() {
    TimeViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.textViewTime = null;
  }
}
