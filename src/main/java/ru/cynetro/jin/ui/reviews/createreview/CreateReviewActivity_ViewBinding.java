/*
 * Attaches CreateReviewActivity's nine view fields from a source view and detaches them again. The
 * constructor assigns each field from its layout ID, and unbind sets every field and the stored
 * target back to null, so the activity no longer holds those views afterwards. One unbind per
 * binding is allowed.
 */
package ru.cynetro.jin.ui.reviews.createreview;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import store.panda.client.R;

public class CreateReviewActivity_ViewBinding<T extends CreateReviewActivity> implements Unbinder {

    protected T target;

    /**
     * The target must be CreateReviewActivity or a subclass, since its package-visible view fields
     * are written directly.
     */
    public CreateReviewActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ratingBarCreateReview = Utils.b(source, R.id.ratingBarCreateReview, "field 'ratingBarCreateReview'", MaterialRatingBar.class);
        target.editTextCreateReviewComment = Utils.b(source, R.id.editTextCreateReviewComment, "field 'editTextCreateReviewComment'", EditText.class);
        target.buttonCreateReviewSend = Utils.b(source, R.id.buttonCreateReviewSend, "field 'buttonCreateReviewSend'", Button.class);
        target.viewRootCreateReview = Utils.b(source, R.id.viewRootCreateReview, "field 'viewRootCreateReview'", ViewGroup.class);
        // Field and ID names differ here and in the next two lines: imageViewContentIcon uses
        // imageViewReviewsImage, textViewContentTitle uses textViewReviewsName, and
        // textViewContentInfo uses textViewReviewsDate. The quoted text names the field, not the
        // ID.
        target.imageViewContentIcon = Utils.b(source, R.id.imageViewReviewsImage, "field 'imageViewContentIcon'", ImageView.class);
        target.textViewContentTitle = Utils.b(source, R.id.textViewReviewsName, "field 'textViewContentTitle'", TextView.class);
        target.textViewContentInfo = Utils.b(source, R.id.textViewReviewsDate, "field 'textViewContentInfo'", TextView.class);
        // ratingBar is the header's RatingBar, separate from ratingBarCreateReview above.
        target.ratingBar = Utils.b(source, R.id.ratingBarReviewsGood, "field 'ratingBar'", RatingBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; a repeat call throws rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.toolbar = null;
        target.ratingBarCreateReview = null;
        target.editTextCreateReviewComment = null;
        target.buttonCreateReviewSend = null;
        target.viewRootCreateReview = null;
        target.imageViewContentIcon = null;
        target.textViewContentTitle = null;
        target.textViewContentInfo = null;
        target.ratingBar = null;
        // Cleared last, after the fields, so the check above catches any later call.
        this.target = null;
    }
}
