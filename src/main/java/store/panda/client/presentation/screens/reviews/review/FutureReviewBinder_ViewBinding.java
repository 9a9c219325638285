/*
 * Connects FutureReviewBinder's five annotated fields to the views of a row layout and releases
 * them again, under ButterKnife's Unbinder contract. The constructor fills the fields, and unbind
 * nulls them exactly once.
 */
package store.panda.client.presentation.screens.reviews.review;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.AvaView;

public class FutureReviewBinder_ViewBinding implements Unbinder {
  private FutureReviewBinder target;

  public FutureReviewBinder_ViewBinding(FutureReviewBinder target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not of the given class. The quoted
    // text names the field in that error.
    target.textViewOffer = Utils.findRequiredViewAsType(source, R.id.textViewOffer, "field 'textViewOffer'", TextView.class);
    target.imageViewReviewsImage = Utils.findRequiredViewAsType(source, R.id.avaViewReviewsImage, "field 'imageViewReviewsImage'", AvaView.class);
    target.textViewReviewsName = Utils.findRequiredViewAsType(source, R.id.textViewReviewsName, "field 'textViewReviewsName'", TextView.class);
    target.textViewReviewsPrice = Utils.findRequiredViewAsType(source, R.id.textViewReviewsPrice, "field 'textViewReviewsPrice'", TextView.class);
    target.ratingBarCreateReview = Utils.findRequiredViewAsType(source, R.id.ratingBarCreateReview, "field 'ratingBarCreateReview'", RatingBar.class);
  }

  @Override
  public void unbind() {
    FutureReviewBinder target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewOffer = null;
    target.imageViewReviewsImage = null;
    target.textViewReviewsName = null;
    target.textViewReviewsPrice = null;
    target.ratingBarCreateReview = null;
  }
}
