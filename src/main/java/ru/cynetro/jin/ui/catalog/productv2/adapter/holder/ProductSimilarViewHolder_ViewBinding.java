/*
 * Finds the nested similar-products list in the item view and stores it on the holder. unbind
 * nulls it and its own target.
 */
package ru.cynetro.jin.ui.catalog.productv2.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ProductSimilarViewHolder_ViewBinding<T extends ProductSimilarViewHolder> implements Unbinder {
  protected T target;

  public ProductSimilarViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The layout id is similarProductsRecyclerView, while the holder's field is just recyclerView.
    target.recyclerView = Utils.b(source, R.id.similarProductsRecyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
