/*
 * Binds the title, timer, "to all" text and product list views of a product-of-a-day insertion
 * into its holder, and unbind() sets those four fields back to null. The binding must be
 * constructed before unbind() is called, and unbind() works only once.
 */
package store.panda.client.presentation.screens.products.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class ProductOfADayInsertionViewHolder_ViewBinding implements Unbinder {
  private ProductOfADayInsertionViewHolder target;

  public ProductOfADayInsertionViewHolder_ViewBinding(ProductOfADayInsertionViewHolder target,
      View source) {
    this.target = target;

    // All four views are required: a missing id or a view of the wrong class throws
    // IllegalStateException naming the field while the binding is constructed.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewTimer = Utils.findRequiredViewAsType(source, R.id.textViewTimer, "field 'textViewTimer'", TextView.class);
    target.textViewToAll = Utils.findRequiredViewAsType(source, R.id.textViewToAll, "field 'textViewToAll'", TextView.class);
    target.recyclerViewProducts = Utils.findRequiredViewAsType(source, R.id.recyclerViewProducts, "field 'recyclerViewProducts'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductOfADayInsertionViewHolder target = this.target;
    // target is null after the first unbind(), so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field for field, leaving the holder with no view references.
    target.textViewTitle = null;
    target.textViewTimer = null;
    target.textViewToAll = null;
    target.recyclerViewProducts = null;
  }
}
