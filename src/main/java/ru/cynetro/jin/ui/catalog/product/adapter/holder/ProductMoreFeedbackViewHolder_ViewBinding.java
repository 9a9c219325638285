/*
 * Assigns ProductMoreFeedbackViewHolder's layoutMore and counter TextView by id from the item
 * view; unbind sets both fields back to null.
 */
package ru.cynetro.jin.ui.catalog.product.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import store.panda.client.R;

public class ProductMoreFeedbackViewHolder_ViewBinding<T extends ProductMoreFeedbackViewHolder> implements Unbinder {
  protected T target;

  public ProductMoreFeedbackViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView returns a plain View, so no type check is made for this field. The TextView
    // lookup below fails if the view has another type.
    target.layoutMore = Utils.findRequiredView(source, R.id.layoutMore, "field 'layoutMore'");
    target.textViewFeedbackCounter = Utils.findRequiredViewAsType(source, R.id.textViewFeedbackCounter, "field 'textViewFeedbackCounter'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutMore = null;
    target.textViewFeedbackCounter = null;

    this.target = null;
  }
}
