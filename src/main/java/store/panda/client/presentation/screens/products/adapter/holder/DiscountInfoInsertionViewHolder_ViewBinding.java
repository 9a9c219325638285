/*
 * Binds the discount info block's root, text, time and description views from the item view into
 * the holder and releases them on unbind.
 */
package store.panda.client.presentation.screens.products.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class DiscountInfoInsertionViewHolder_ViewBinding implements Unbinder {
  private DiscountInfoInsertionViewHolder target;

  public DiscountInfoInsertionViewHolder_ViewBinding(DiscountInfoInsertionViewHolder target,
      View source) {
    this.target = target;

    // Required: the constructor throws if the layout has no view with this id.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.textViewDiscountText = Utils.findRequiredViewAsType(source, R.id.textViewDiscountText, "field 'textViewDiscountText'", TextView.class);
    target.textViewDiscountTime = Utils.findRequiredViewAsType(source, R.id.textViewDiscountTime, "field 'textViewDiscountTime'", TextView.class);
    // The description view only has to be a TextView; a Button at this id also passes, since
    // Button extends TextView.
    target.buttonDiscountDescription = Utils.findRequiredViewAsType(source, R.id.buttonDiscountDescription, "field 'buttonDiscountDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscountInfoInsertionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, repeat calls throw at the check above.
    this.target = null;

    target.rootView = null;
    target.textViewDiscountText = null;
    target.textViewDiscountTime = null;
    target.buttonDiscountDescription = null;
  }
}
