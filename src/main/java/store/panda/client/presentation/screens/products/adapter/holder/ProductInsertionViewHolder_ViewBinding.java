/*
 * Binds the views of a product insertion item's layout into the fields of its
 * ProductInsertionViewHolder and clears them again. The constructor looks up each view by id under
 * the given root and stores it on the holder. unbind() sets the same fields back to null so the
 * holder stops referring to those views. The binding must be constructed before unbind() is
 * called, and unbind() succeeds only once.
 */
package store.panda.client.presentation.screens.products.adapter.holder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import store.panda.client.R;
import store.panda.client.presentation.views.LabeledImageView;

public class ProductInsertionViewHolder_ViewBinding implements Unbinder {

  /**
   * Refers to the holder from construction until unbind(); its being null afterwards is how a
   * repeated unbind() is detected.
   */
  private ProductInsertionViewHolder target;

  public ProductInsertionViewHolder_ViewBinding(ProductInsertionViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the quoted field, if source has no
    // view with that id or the view is not of the given class, so a layout missing one of these
    // views fails at bind time rather than on first use.
    target.imageViewProductImage = Utils.findRequiredViewAsType(source, R.id.imageViewProductImage, "field 'imageViewProductImage'", ImageView.class);
    target.textViewProductPrice = Utils.findRequiredViewAsType(source, R.id.textViewProductPrice, "field 'textViewProductPrice'", TextView.class);
    target.textViewProductOldPrice = Utils.findRequiredViewAsType(source, R.id.textViewProductOldPrice, "field 'textViewProductOldPrice'", TextView.class);
    target.imageViewDiscountImage = Utils.findRequiredViewAsType(source, R.id.imageViewDiscountImage, "field 'imageViewDiscountImage'", LabeledImageView.class);
    target.imageButtonProductFavourite = Utils.findRequiredViewAsType(source, R.id.imageButtonProductFavourite, "field 'imageButtonProductFavourite'", ImageButton.class);
    // A plain view lookup with no class check, so any view type with this id is accepted for the
    // background.
    target.viewExpiredPromoBackground = Utils.findRequiredView(source, R.id.viewExpiredPromoBackground, "field 'viewExpiredPromoBackground'");
    target.textViewExpiredPromoTimer = Utils.findRequiredViewAsType(source, R.id.textViewExpiredPromoTimer, "field 'textViewExpiredPromoTimer'", TextView.class);
    target.textViewExpiredPromoTitle = Utils.findRequiredViewAsType(source, R.id.textViewExpiredPromoTitle, "field 'textViewExpiredPromoTitle'", TextView.class);
    target.textViewProductOrdersCount = Utils.findRequiredViewAsType(source, R.id.textViewProductOrdersCount, "field 'textViewProductOrdersCount'", TextView.class);
    target.textViewProductTitle = Utils.findRequiredViewAsType(source, R.id.textViewProductTitle, "field 'textViewProductTitle'", TextView.class);
    target.imageViewDelivery = Utils.findRequiredViewAsType(source, R.id.imageViewDelivery, "field 'imageViewDelivery'", ImageView.class);
    // The rating bar is optional: when the layout has no view with this id the field is set to
    // null instead of throwing, so code using it must allow for null.
    target.appCompatRatingBarProductRating = Utils.findOptionalViewAsType(source, R.id.appCompatRatingBarProductRating, "field 'appCompatRatingBarProductRating'", MaterialRatingBar.class);
  }

  @Override
  public void unbind() {
    ProductInsertionViewHolder target = this.target;
    // Calling unbind() a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are cleared, so this binding keeps no link
    // to the holder afterwards.
    this.target = null;

    // Every field set in the constructor is nulled here, including the optional rating bar; a
    // field added to one list needs adding to the other.
    target.imageViewProductImage = null;
    target.textViewProductPrice = null;
    target.textViewProductOldPrice = null;
    target.imageViewDiscountImage = null;
    target.imageButtonProductFavourite = null;
    target.viewExpiredPromoBackground = null;
    target.textViewExpiredPromoTimer = null;
    target.textViewExpiredPromoTitle = null;
    target.textViewProductOrdersCount = null;
    target.textViewProductTitle = null;
    target.imageViewDelivery = null;
    target.appCompatRatingBarProductRating = null;
  }
}
