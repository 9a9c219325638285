/*
 * Wires the two views of an image variant holder from its inflated item layout and later lets go
 * of them. The constructor fills the holder's fields from the source view, and unbind clears them
 * and its own target.
 */
package ru.cynetro.jin.ui.catalog.productv2.adapter;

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
    // findRequiredView returns a plain View, so no class is passed and viewBlocked gets no cast.
    target.viewBlocked = Utils.findRequiredView(source, R.id.viewBlocked, "field 'viewBlocked'");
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
