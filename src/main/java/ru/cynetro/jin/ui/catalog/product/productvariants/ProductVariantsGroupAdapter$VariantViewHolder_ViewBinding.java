/*
 * Binds a parameter row's group title, selected-value text and nested value list from the inflated
 * layout into the holder's fields by resource id, failing if any required view is absent or has
 * the wrong type. `unbind` nulls those fields and the target. The parametrized row binding builds
 * on this one and reads `target` before calling `super.unbind()`.
 */
package ru.cynetro.jin.ui.catalog.product.productvariants;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import store.panda.client.R;

public class ProductVariantsGroupAdapter$VariantViewHolder_ViewBinding<T extends ProductVariantsGroupAdapter.VariantViewHolder> implements Unbinder {
  protected T target;

  public ProductVariantsGroupAdapter$VariantViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textViewGroupTitle = Utils.findRequiredViewAsType(source, R.id.textViewGroupTitle, "field 'textViewGroupTitle'", TextView.class);
    target.textViewGroupValue = Utils.findRequiredViewAsType(source, R.id.textViewGroupValue, "field 'textViewGroupValue'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // `target` is nulled at the end, so any later call to `unbind` stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewGroupTitle = null;
    target.textViewGroupValue = null;
    target.recyclerView = null;

    this.target = null;
  }
}
