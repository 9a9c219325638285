/*
 * Finds both header buttons of the delivery and description row in the item layout by id and
 * stores them on the holder. unbind nulls them again.
 */
package ru.cynetro.jin.ui.catalog.productv2.adapter.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.cynetro.jin.ui.catalog.productv2.ProductHeaderButton;

import store.panda.client.R;

public class ProductButtonsViewHolder_ViewBinding<T extends ProductButtonsViewHolder> implements Unbinder {
  protected T target;

  public ProductButtonsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The class argument sets the type each found view is returned as, here the custom header
    // button.
    target.buttonDescription = Utils.b(source, R.id.buttonDescription, "field 'buttonDescription'", ProductHeaderButton.class);
    target.buttonDelivery = Utils.b(source, R.id.buttonDelivery, "field 'buttonDelivery'", ProductHeaderButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buttonDescription = null;
    target.buttonDelivery = null;

    this.target = null;
  }
}
