/*
 * Looks up the purchase's RecyclerView for PurchaseViewHolder and clears it on unbind.
 * PurchaseViewHolder binds before it uses recyclerView, so a missing or wrongly typed view fails
 * the constructor before any adapter is set.
 */
package store.panda.client.presentation.screens.orders.order.view.purchase;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class PurchaseViewHolder_ViewBinding implements Unbinder {
  private PurchaseViewHolder target;

  public PurchaseViewHolder_ViewBinding(PurchaseViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PurchaseViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
