package store.panda.client.presentation.screens.orders.order.decline;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

/**
 * Binds the row's single CheckBox from R.id.checkBox. unbind() nulls it and throws
 * IllegalStateException if called a second time.
 */
public final class OrderDeclineViewHolder_ViewBinding implements Unbinder {
  private OrderDeclineViewHolder target;

  public OrderDeclineViewHolder_ViewBinding(OrderDeclineViewHolder target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    OrderDeclineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}
