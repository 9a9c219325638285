/*
 * Ties FutureReviewBinder's five view fields to views found by id under a source view, and clears
 * them again. The constructor looks up each view as a required view of the expected type. unbind()
 * sets every field and the target to null, and a second call throws IllegalStateException.
 */
package ru.cynetro.jin.ui.reviews.review;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class FutureReviewBinder_ViewBinding<T extends FutureReviewBinder> implements Unbinder {
    protected T target;

    public FutureReviewBinder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type. The quoted field
        // name is used in that error message.
        target.textViewOffer = Utils.findRequiredViewAsType(source, R.id.textViewOffer, "field 'textViewOffer'", TextView.class);
        target.imageViewReviewsImage = Utils.findRequiredViewAsType(source, R.id.imageViewReviewsImage, "field 'imageViewReviewsImage'", ImageView.class);
        target.textViewReviewsName = Utils.findRequiredViewAsType(source, R.id.textViewReviewsName, "field 'textViewReviewsName'", TextView.class);
        target.textViewReviewsDate = Utils.findRequiredViewAsType(source, R.id.textViewReviewsDate, "field 'textViewReviewsDate'", TextView.class);
        // The view with the ratingBarReviewsGood id goes into the field named materialRatingBar.
        target.materialRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBarReviewsGood, "field 'materialRatingBar'", RatingBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind() has already run, so this call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textViewOffer = null;
        target.imageViewReviewsImage = null;
        target.textViewReviewsName = null;
        target.textViewReviewsDate = null;
        target.materialRatingBar = null;

        this.target = null;
    }

}
