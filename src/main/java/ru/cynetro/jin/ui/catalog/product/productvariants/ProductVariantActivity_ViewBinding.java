/*
 * Fills the activity's toolbar, list and bottom view fields from views found by id in the source
 * view, and sets them back to null on unbind. Because unbind clears target as well, a second call
 * throws IllegalStateException.
 */
package ru.cynetro.jin.ui.catalog.product.productvariants;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.cynetro.jin.ui.catalog.product.ProductBottomView;

import store.panda.client.R;

public class ProductVariantActivity_ViewBinding<T extends ProductVariantActivity> implements Unbinder {
  protected T target;

  public ProductVariantActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.b(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.productBottomView = Utils.b(source, R.id.productBottomView, "field 'productBottomView'", ProductBottomView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is null only after a previous unbind, so this guard stops a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recyclerView = null;
    target.productBottomView = null;

    this.target = null;
  }
}
