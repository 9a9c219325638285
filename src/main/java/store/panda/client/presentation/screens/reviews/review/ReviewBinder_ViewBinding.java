/*
 * Wires ten ReviewBinder fields to views in a review layout: an avatar, name, optional date,
 * rating bar, description and photo list, plus a product block with image, title and parameters.
 * The constructor throws if any required id is absent from source. unbind releases all ten
 * references once.
 */
package store.panda.client.presentation.screens.reviews.review;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.AvaView;

public final class ReviewBinder_ViewBinding implements Unbinder {
  private ReviewBinder target;

  public ReviewBinder_ViewBinding(ReviewBinder target, View source) {
    this.target = target;

    target.avaViewReviewsImage = Utils.findRequiredViewAsType(source, R.id.avaViewReviewsImage, "field 'avaViewReviewsImage'", AvaView.class);
    target.textViewReviewsName = Utils.findRequiredViewAsType(source, R.id.textViewReviewsName, "field 'textViewReviewsName'", TextView.class);
    // This is the only optional lookup. When the layout has no textViewReviewsDate, the field is
    // set to null instead of throwing, so ReviewBinder has to handle a null date view.
    target.textViewReviewsDate = Utils.findOptionalViewAsType(source, R.id.textViewReviewsDate, "field 'textViewReviewsDate'", TextView.class);
    target.ratingBarReviewsGood = Utils.findRequiredViewAsType(source, R.id.ratingBarReviewsGood, "field 'ratingBarReviewsGood'", RatingBar.class);
    target.textViewReviewsDescription = Utils.findRequiredViewAsType(source, R.id.textViewReviewsDescription, "field 'textViewReviewsDescription'", TextView.class);
    target.recyclerViewReviewsPhotos = Utils.findRequiredViewAsType(source, R.id.recyclerViewReviewsPhotos, "field 'recyclerViewReviewsPhotos'", RecyclerView.class);
    // The product block ids use snake_case, unlike the review ids. Any rename in the layout must
    // match the exact id written here.
    target.constraintLayoutProduct = Utils.findRequiredViewAsType(source, R.id.constraint_layout_product, "field 'constraintLayoutProduct'", ConstraintLayout.class);
    target.imageViewProductImage = Utils.findRequiredViewAsType(source, R.id.image_view_product_image, "field 'imageViewProductImage'", ImageView.class);
    target.textViewProductTitle = Utils.findRequiredViewAsType(source, R.id.text_view_product_title, "field 'textViewProductTitle'", TextView.class);
    target.textViewProductParameters = Utils.findRequiredViewAsType(source, R.id.text_view_product_params, "field 'textViewProductParameters'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind throw instead of touching
    // views that were already released.
    this.target = null;

    target.avaViewReviewsImage = null;
    target.textViewReviewsName = null;
    target.textViewReviewsDate = null;
    target.ratingBarReviewsGood = null;
    target.textViewReviewsDescription = null;
    target.recyclerViewReviewsPhotos = null;
    target.constraintLayoutProduct = null;
    target.imageViewProductImage = null;
    target.textViewProductTitle = null;
    target.textViewProductParameters = null;
  }
}
