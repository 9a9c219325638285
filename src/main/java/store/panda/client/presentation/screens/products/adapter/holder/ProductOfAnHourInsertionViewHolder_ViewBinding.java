/*
 * Binds the title, timer and product list views of a product-of-an-hour insertion into its holder,
 * and unbind() nulls them again. The binding must be constructed before unbind() is called, and
 * unbind() may run only once.
 */
package store.panda.client.presentation.screens.products.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class ProductOfAnHourInsertionViewHolder_ViewBinding implements Unbinder {
  private ProductOfAnHourInsertionViewHolder target;

  public ProductOfAnHourInsertionViewHolder_ViewBinding(ProductOfAnHourInsertionViewHolder target,
      View source) {
    this.target = target;

    // Each of the three lookups is required and throws IllegalStateException naming the field if
    // the id is absent or the view has the wrong class.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewTimer = Utils.findRequiredViewAsType(source, R.id.textViewTimer, "field 'textViewTimer'", TextView.class);
    target.recyclerViewProducts = Utils.findRequiredViewAsType(source, R.id.recyclerViewProducts, "field 'recyclerViewProducts'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductOfAnHourInsertionViewHolder target = this.target;
    // A repeated unbind() throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewTimer = null;
    target.recyclerViewProducts = null;
  }
}
