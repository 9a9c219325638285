/*
 * Assigns the five views OrderViewHolder needs from its item view and nulls them on unbind. Each
 * lookup throws when the id is absent or the view has a different class, so layouts must keep
 * these ids and types. No click wiring lives here; bindOrder sets the row click itself.
 */
package store.panda.client.presentation.screens.orders.order.view.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class OrderViewHolder_ViewBinding implements Unbinder {
  private OrderViewHolder target;

  public OrderViewHolder_ViewBinding(OrderViewHolder target, View source) {
    this.target = target;

    target.textViewOrderId = Utils.findRequiredViewAsType(source, R.id.textViewOrderId, "field 'textViewOrderId'", TextView.class);
    target.textViewOrderCount = Utils.findRequiredViewAsType(source, R.id.textViewOrderCount, "field 'textViewOrderCount'", TextView.class);
    target.textViewOrderPrice = Utils.findRequiredViewAsType(source, R.id.textViewOrderPrice, "field 'textViewOrderPrice'", TextView.class);
    target.textViewOrderStatus = Utils.findRequiredViewAsType(source, R.id.textViewOrderStatus, "field 'textViewOrderStatus'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderViewHolder target = this.target;
    // The first unbind clears target, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewOrderId = null;
    target.textViewOrderCount = null;
    target.textViewOrderPrice = null;
    target.textViewOrderStatus = null;
    target.imageView = null;
  }
}
