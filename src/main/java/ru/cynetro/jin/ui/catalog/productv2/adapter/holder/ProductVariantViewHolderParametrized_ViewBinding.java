/*
 * Extends the parent binding with the info button: it binds the button after the parent's views
 * and clears it after them.
 */
package ru.cynetro.jin.ui.catalog.productv2.adapter.holder;

import android.view.View;

import butterknife.internal.Utils;

import ru.cynetro.jin.ui.catalog.productv2.ProductHeaderButton;

import store.panda.client.R;

public class ProductVariantViewHolderParametrized_ViewBinding<T extends ProductVariantViewHolderParametrized> extends ProductVariantViewHolder_ViewBinding<T> {
  public ProductVariantViewHolderParametrized_ViewBinding(T target, View source) {
    super(target, source);

    target.productHeaderButton = Utils.findRequiredViewAsType(source, R.id.buttonContent, "field 'productHeaderButton'", ProductHeaderButton.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind, which sets this.target to null and throws if the bindings were
    // already cleared.
    T target = this.target;

    super.unbind();

    target.productHeaderButton = null;
  }
}
