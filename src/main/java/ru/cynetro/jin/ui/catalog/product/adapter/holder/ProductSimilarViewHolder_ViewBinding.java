/*
 * Assigns the nested RecyclerView of ProductSimilarViewHolder from the item view by id; unbind
 * clears that field and the reference to the holder.
 */
package ru.cynetro.jin.ui.catalog.product.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import store.panda.client.R;

public class ProductSimilarViewHolder_ViewBinding<T extends ProductSimilarViewHolder> implements Unbinder {
  protected T target;

  public ProductSimilarViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This throws if the view with this id is missing or is not a RecyclerView. The holder's
    // constructor would otherwise crash when it sets up the list.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.similarProductsRecyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
