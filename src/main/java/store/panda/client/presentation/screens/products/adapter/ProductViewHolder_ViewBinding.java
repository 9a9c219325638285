/*
 * Connects ProductViewHolder's view fields to the card's child views by id and releases them
 * again. ButterKnife.bind creates an instance with the holder and its item view, the constructor
 * assigns each field, and unbind nulls them. Every view is required except the rating bar, which a
 * layout may omit.
 */
package store.panda.client.presentation.screens.products.adapter;

import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.LabeledImageView;

public class ProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here marks the bindings as already released.
   */
  private ProductViewHolder target;

  public ProductViewHolder_ViewBinding(ProductViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.imageViewProductImage = Utils.findRequiredViewAsType(source, R.id.imageViewProductImage, "field 'imageViewProductImage'", ImageView.class);
    target.textViewProductPrice = Utils.findRequiredViewAsType(source, R.id.textViewProductPrice, "field 'textViewProductPrice'", TextView.class);
    target.textViewProductOldPrice = Utils.findRequiredViewAsType(source, R.id.textViewProductOldPrice, "field 'textViewProductOldPrice'", TextView.class);
    target.imageViewDiscountImage = Utils.findRequiredViewAsType(source, R.id.imageViewDiscountImage, "field 'imageViewDiscountImage'", LabeledImageView.class);
    target.imageButtonProductFavourite = Utils.findRequiredViewAsType(source, R.id.imageButtonProductFavourite, "field 'imageButtonProductFavourite'", ImageButton.class);
    // Kept as a plain View, so no type check is needed for this lookup.
    target.viewExpiredPromoBackground = Utils.findRequiredView(source, R.id.viewExpiredPromoBackground, "field 'viewExpiredPromoBackground'");
    target.textViewExpiredPromoTimer = Utils.findRequiredViewAsType(source, R.id.textViewExpiredPromoTimer, "field 'textViewExpiredPromoTimer'", TextView.class);
    target.textViewExpiredPromoTitle = Utils.findRequiredViewAsType(source, R.id.textViewExpiredPromoTitle, "field 'textViewExpiredPromoTitle'", TextView.class);
    target.textViewProductOrdersCount = Utils.findRequiredViewAsType(source, R.id.textViewProductOrdersCount, "field 'textViewProductOrdersCount'", TextView.class);
    target.textViewProductTitle = Utils.findRequiredViewAsType(source, R.id.textViewProductTitle, "field 'textViewProductTitle'", TextView.class);
    // The optional lookup yields null when the layout has no rating bar, which is why bindRating
    // checks for null.
    target.appCompatRatingBarProductRating = Utils.findOptionalViewAsType(source, R.id.appCompatRatingBarProductRating, "field 'appCompatRatingBarProductRating'", AppCompatRatingBar.class);
  }

  @Override
  public void unbind() {
    ProductViewHolder target = this.target;
    // A second unbind fails at once instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views.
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
    target.appCompatRatingBarProductRating = null;
  }
}
