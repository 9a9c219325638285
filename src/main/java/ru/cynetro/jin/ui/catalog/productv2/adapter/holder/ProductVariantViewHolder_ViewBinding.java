/*
 * Connects the variant holder's title, value and list views to its layout and clears them again.
 * The parametrized subclass binding builds on this constructor and on unbind.
 */
package ru.cynetro.jin.ui.catalog.productv2.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ProductVariantViewHolder_ViewBinding<T extends ProductVariantViewHolder> implements Unbinder {
  /**
   * Protected so the subclass binding can read the target.
   */
  protected T target;

  public ProductVariantViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textViewGroupTitle = Utils.findRequiredViewAsType(source, R.id.textViewGroupTitle, "field 'textViewGroupTitle'", TextView.class);
    target.textViewGroupValue = Utils.findRequiredViewAsType(source, R.id.textViewGroupValue, "field 'textViewGroupValue'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewGroupTitle = null;
    target.textViewGroupValue = null;
    target.recyclerView = null;

    this.target = null;
  }
}
