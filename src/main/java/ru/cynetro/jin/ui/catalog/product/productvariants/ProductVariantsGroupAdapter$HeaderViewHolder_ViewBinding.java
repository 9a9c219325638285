/*
 * Binds the header row's photo, title, price and cart-operations views from the inflated layout
 * into the holder's fields by resource id, and `unbind` clears those fields again. Each lookup is
 * required, so a layout missing one of these ids or holding a view of another type fails while the
 * binding is being built.
 */
package ru.cynetro.jin.ui.catalog.product.productvariants;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import ru.cynetro.jin.ui.views.CartOperationsView;

import store.panda.client.R;

public class ProductVariantsGroupAdapter$HeaderViewHolder_ViewBinding<T extends ProductVariantsGroupAdapter.HeaderViewHolder> implements Unbinder {
  protected T target;

  public ProductVariantsGroupAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageViewPhoto = Utils.findRequiredViewAsType(source, R.id.imageViewPhoto, "field 'imageViewPhoto'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
    target.cartOperationsView = Utils.findRequiredViewAsType(source, R.id.cartOperationsView, "field 'cartOperationsView'", CartOperationsView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only the first call gets past this check, because the last step nulls `target`; a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewPhoto = null;
    target.textViewTitle = null;
    target.textViewPrice = null;
    target.cartOperationsView = null;

    this.target = null;
  }
}
