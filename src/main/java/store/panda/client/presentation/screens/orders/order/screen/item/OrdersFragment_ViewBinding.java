/*
 * Fills the six view fields of OrdersFragment from the inflated layout and clears them again. The
 * constructor looks up each id under source and fails, naming the field, if a view is missing or
 * of the wrong type. unbind nulls the stored target first, so a second call throws
 * IllegalStateException, which is why OrdersFragment drops its Unbinder after one call.
 */
package store.panda.client.presentation.screens.orders.order.screen.item;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.EmptyRecyclerView;
import store.panda.client.presentation.views.EmptyView;

public class OrdersFragment_ViewBinding implements Unbinder {
  /**
   * A null target marks bindings that were already cleared.
   */
  private OrdersFragment target;

  public OrdersFragment_ViewBinding(OrdersFragment target, View source) {
    this.target = target;

    // viewRoot needs no type check because its field is a plain View.
    target.viewRoot = Utils.findRequiredView(source, R.id.viewRoot, "field 'viewRoot'");
    target.viewFlipperOrders = Utils.findRequiredViewAsType(source, R.id.viewFlipperOrders, "field 'viewFlipperOrders'", ViewFlipper.class);
    target.recyclerViewOrders = Utils.findRequiredViewAsType(source, R.id.recyclerViewOrders, "field 'recyclerViewOrders'", EmptyRecyclerView.class);
    target.viewEmptyOrders = Utils.findRequiredViewAsType(source, R.id.viewEmptyOrders, "field 'viewEmptyOrders'", EmptyView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
  }

  @Override
  public void unbind() {
    OrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
    target.viewFlipperOrders = null;
    target.recyclerViewOrders = null;
    target.viewEmptyOrders = null;
    target.swipeRefresh = null;
    target.buttonRetry = null;
  }
}
