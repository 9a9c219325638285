/*
 * Fills the image holder's variant image and its blocked overlay from the item view by id, and
 * nulls both on unbind. A second unbind throws IllegalStateException because the target reference
 * has been cleared.
 */
package ru.cynetro.jin.ui.catalog.product.productvariants;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ProductVariantsAdapter$ImageVariantViewHolder_ViewBinding<T extends ProductVariantsAdapter.ImageVariantViewHolder> implements Unbinder {
  protected T target;

  public ProductVariantsAdapter$ImageVariantViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageViewVariant = Utils.b(source, R.id.imageViewVariant, "field 'imageViewVariant'", ImageView.class);
    target.viewBlocked = Utils.a(source, R.id.viewBlocked, "field 'viewBlocked'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewVariant = null;
    target.viewBlocked = null;

    this.target = null;
  }
}
