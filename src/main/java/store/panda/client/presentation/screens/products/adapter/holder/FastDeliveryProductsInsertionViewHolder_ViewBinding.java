/*
 * Connects the fast-delivery row's title, timer, "to all" text, product list and icon to the
 * holder by id, and unbind clears them together with the target reference.
 */
package store.panda.client.presentation.screens.products.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class FastDeliveryProductsInsertionViewHolder_ViewBinding implements Unbinder {
  private FastDeliveryProductsInsertionViewHolder target;

  public FastDeliveryProductsInsertionViewHolder_ViewBinding(
      FastDeliveryProductsInsertionViewHolder target, View source) {
    this.target = target;

    // The first missing or mistyped view aborts the constructor with an exception, leaving the
    // fields after it unset.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewTimer = Utils.findRequiredViewAsType(source, R.id.textViewTimer, "field 'textViewTimer'", TextView.class);
    target.textViewToAll = Utils.findRequiredViewAsType(source, R.id.textViewToAll, "field 'textViewToAll'", TextView.class);
    target.recyclerViewProducts = Utils.findRequiredViewAsType(source, R.id.recyclerViewProducts, "field 'recyclerViewProducts'", RecyclerView.class);
    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'imageViewIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    FastDeliveryProductsInsertionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A cleared target marks the binding as spent; a second unbind throws.
    this.target = null;

    target.textViewTitle = null;
    target.textViewTimer = null;
    target.textViewToAll = null;
    target.recyclerViewProducts = null;
    target.imageViewIcon = null;
  }
}
