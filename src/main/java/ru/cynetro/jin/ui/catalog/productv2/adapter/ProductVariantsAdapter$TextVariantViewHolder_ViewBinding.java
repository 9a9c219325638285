/*
 * Fills the single title view of a text variant holder from its item layout, and unbind nulls it
 * again.
 */
package ru.cynetro.jin.ui.catalog.productv2.adapter;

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
    // Copying target to a local first and then checking it makes a second unbind throw instead of
    // quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewVariant = null;

    this.target = null;
  }
}
