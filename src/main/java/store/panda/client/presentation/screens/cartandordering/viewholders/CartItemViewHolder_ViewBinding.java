/*
 * Resolves the thirteen views of a cart item row by id and writes them into the holder's fields;
 * unbind sets each one back to null. A lookup throws an exception naming the field if the id is
 * missing from the layout or, for typed lookups, the view has another class. A second unbind
 * throws IllegalStateException.
 */
package store.panda.client.presentation.screens.cartandordering.viewholders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.CartOperationsView;

public class CartItemViewHolder_ViewBinding implements Unbinder {
  private CartItemViewHolder target;

  public CartItemViewHolder_ViewBinding(CartItemViewHolder target, View source) {
    this.target = target;

    target.imageViewPhoto = Utils.findRequiredViewAsType(source, R.id.imageViewPhoto, "field 'imageViewPhoto'", ImageView.class);
    // The textViewTitle field is filled from the textViewName id, so renaming either side must
    // keep this pairing.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewTitle'", TextView.class);
    target.textViewParameters = Utils.findRequiredViewAsType(source, R.id.textViewParameters, "field 'textViewParameters'", TextView.class);
    target.textViewSum = Utils.findRequiredViewAsType(source, R.id.textViewSum, "field 'textViewSum'", TextView.class);
    target.textViewSumDiscount = Utils.findRequiredViewAsType(source, R.id.textViewSumDiscount, "field 'textViewSumDiscount'", TextView.class);
    target.textViewCartItemAmount = Utils.findRequiredViewAsType(source, R.id.textViewCartItemAmount, "field 'textViewCartItemAmount'", TextView.class);
    target.viewCartOperations = Utils.findRequiredViewAsType(source, R.id.viewCartOperations, "field 'viewCartOperations'", CartOperationsView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.textViewDelivery = Utils.findRequiredViewAsType(source, R.id.textViewDelivery, "field 'textViewDelivery'", TextView.class);
    target.viewFlipperDelivery = Utils.findRequiredViewAsType(source, R.id.viewFlipperDelivery, "field 'viewFlipperDelivery'", ViewFlipper.class);
    // Looked up untyped, because the holder declares layoutProductInfo as a plain View.
    target.layoutProductInfo = Utils.findRequiredView(source, R.id.layoutProductInfo, "field 'layoutProductInfo'");
    target.textViewSumDiscountValue = Utils.findRequiredViewAsType(source, R.id.textViewSumDiscountValue, "field 'textViewSumDiscountValue'", TextView.class);
    // The imageViewDiscountImage field is a TextView found under the imageViewDiscount id, and the
    // countdown text is written into it.
    target.imageViewDiscountImage = Utils.findRequiredViewAsType(source, R.id.imageViewDiscount, "field 'imageViewDiscountImage'", TextView.class);
  }

  @Override
  public void unbind() {
    CartItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails fast on the check above.
    this.target = null;

    target.imageViewPhoto = null;
    target.textViewTitle = null;
    target.textViewParameters = null;
    target.textViewSum = null;
    target.textViewSumDiscount = null;
    target.textViewCartItemAmount = null;
    target.viewCartOperations = null;
    target.checkBox = null;
    target.textViewDelivery = null;
    target.viewFlipperDelivery = null;
    target.layoutProductInfo = null;
    target.textViewSumDiscountValue = null;
    target.imageViewDiscountImage = null;
  }
}
