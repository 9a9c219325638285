/*
 * Binds the five view fields of an OrderItemViewBinder to children of a source view looked up by
 * id, and sets them back to null on unbind. The constructor fails at once if any required view is
 * absent or has the wrong type. Unbind works only once.
 */
package store.panda.client.presentation.delegates.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.OrderStatusView;

public final class OrderItemViewBinder_ViewBinding implements Unbinder {
  private OrderItemViewBinder target;

  public OrderItemViewBinder_ViewBinding(OrderItemViewBinder target, View source) {
    this.target = target;

    target.textViewOrderId = Utils.findRequiredViewAsType(source, R.id.textViewOrderId, "field 'textViewOrderId'", TextView.class);
    target.textViewOrderCount = Utils.findRequiredViewAsType(source, R.id.textViewOrderCount, "field 'textViewOrderCount'", TextView.class);
    target.textViewOrderPrice = Utils.findRequiredViewAsType(source, R.id.textViewOrderPrice, "field 'textViewOrderPrice'", TextView.class);
    target.orderStatusView = Utils.findRequiredViewAsType(source, R.id.orderStatusView, "field 'orderStatusView'", OrderStatusView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderItemViewBinder target = this.target;
    // A second unbind throws here because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields marks the binding as spent even if a later step
    // fails.
    this.target = null;

    target.textViewOrderId = null;
    target.textViewOrderCount = null;
    target.textViewOrderPrice = null;
    target.orderStatusView = null;
    target.imageView = null;
  }
}
