/*
 * Assigns ProductButtonsViewHolder's three ProductHeaderButton fields by looking up their ids in
 * the item view; unbind clears those fields and this object's own reference to the holder.
 */
package ru.cynetro.jin.ui.catalog.product.adapter.holder;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ru.cynetro.jin.ui.catalog.product.ProductHeaderButton;

import store.panda.client.R;

public class ProductButtonsViewHolder_ViewBinding<T extends ProductButtonsViewHolder> implements Unbinder {
  protected T target;

  public ProductButtonsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id or if the view is not a
    // ProductHeaderButton. A layout mismatch therefore fails at bind time, not on first use.
    target.buttonDescription = Utils.findRequiredViewAsType(source, R.id.buttonDescription, "field 'buttonDescription'", ProductHeaderButton.class);
    target.buttonVariants = Utils.findRequiredViewAsType(source, R.id.buttonVariants, "field 'buttonVariants'", ProductHeaderButton.class);
    target.buttonDelivery = Utils.findRequiredViewAsType(source, R.id.buttonDelivery, "field 'buttonDelivery'", ProductHeaderButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second unbind call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buttonDescription = null;
    target.buttonVariants = null;
    target.buttonDelivery = null;

    this.target = null;
  }
}
