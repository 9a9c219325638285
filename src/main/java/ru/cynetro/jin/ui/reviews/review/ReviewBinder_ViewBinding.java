/*
 * Ties ReviewBinder's seven view fields to views found by id under a source view, and clears them
 * again. The constructor looks up each view as a required view. Six of them are also checked
 * against the field's type, while the gradient is taken as a plain View. unbind() sets all seven
 * fields and the target to null, and a second call throws IllegalStateException.
 */
package ru.cynetro.jin.ui.reviews.review;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ReviewBinder_ViewBinding<T extends ReviewBinder> implements Unbinder {
    protected T target;

    public ReviewBinder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing under source, and the quoted field name goes
        // into the error message.
        target.imageViewReviewsImage = Utils.findRequiredViewAsType(source, R.id.imageViewReviewsImage, "field 'imageViewReviewsImage'", ImageView.class);
        target.textViewReviewsName = Utils.findRequiredViewAsType(source, R.id.textViewReviewsName, "field 'textViewReviewsName'", TextView.class);
        target.textViewReviewsDate = Utils.findRequiredViewAsType(source, R.id.textViewReviewsDate, "field 'textViewReviewsDate'", TextView.class);
        target.ratingBarReviewsGood = Utils.findRequiredViewAsType(source, R.id.ratingBarReviewsGood, "field 'ratingBarReviewsGood'", RatingBar.class);
        target.textViewReviewsDescription = Utils.findRequiredViewAsType(source, R.id.textViewReviewsDescription, "field 'textViewReviewsDescription'", TextView.class);
        target.recyclerViewReviewsPhotos = Utils.findRequiredViewAsType(source, R.id.recyclerViewReviewsPhotos, "field 'recyclerViewReviewsPhotos'", RecyclerView.class);
        // The field is a plain View, so this lookup has no type check.
        target.gradientView = Utils.findRequiredView(source, R.id.viewGradient, "field 'gradientView'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageViewReviewsImage = null;
        target.textViewReviewsName = null;
        target.textViewReviewsDate = null;
        target.ratingBarReviewsGood = null;
        target.textViewReviewsDescription = null;
        target.recyclerViewReviewsPhotos = null;
        // After this, calling render on the binder would throw NullPointerException, because it
        // dereferences these fields.
        target.gradientView = null;

        this.target = null;
    }

}
