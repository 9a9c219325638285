/*
 * Looks up the more-feedback layout and its counter text in the item view and stores them on the
 * holder. unbind nulls both and then its own target.
 */
package ru.cynetro.jin.ui.catalog.productv2.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ProductMoreFeedbackViewHolder_ViewBinding<T extends ProductMoreFeedbackViewHolder> implements Unbinder {
  protected T target;

  public ProductMoreFeedbackViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView needs no class argument because layoutMore is kept as a plain View.
    target.layoutMore = Utils.findRequiredView(source, R.id.layoutMore, "field 'layoutMore'");
    target.textViewFeedbackCounter = Utils.b(source, R.id.textViewFeedbackCounter, "field 'textViewFeedbackCounter'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so this check turns a repeated unbind into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutMore = null;
    target.textViewFeedbackCounter = null;

    this.target = null;
  }
}
