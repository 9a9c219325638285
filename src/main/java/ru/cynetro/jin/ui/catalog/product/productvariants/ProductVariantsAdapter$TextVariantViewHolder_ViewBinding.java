/*
 * Assigns the text holder's single TextView from the item view by id and releases it on unbind.
 * Calling unbind twice throws IllegalStateException, since the first call clears the target.
 */
package ru.cynetro.jin.ui.catalog.product.productvariants;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ProductVariantsAdapter$TextVariantViewHolder_ViewBinding<T extends ProductVariantsAdapter.TextVariantViewHolder> implements Unbinder {
  protected T target;

  public ProductVariantsAdapter$TextVariantViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textViewVariant = Utils.b(source, R.id.textViewVariant, "field 'textViewVariant'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewVariant = null;

    this.target = null;
  }
}
