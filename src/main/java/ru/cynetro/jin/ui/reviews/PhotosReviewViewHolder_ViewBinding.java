/*
 * Attaches PhotosReviewViewHolder's two image views from the holder's item view and detaches them
 * again. The constructor fills the fields and unbind clears them, so one unbind call is allowed
 * per binding.
 */
package ru.cynetro.jin.ui.reviews;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class PhotosReviewViewHolder_ViewBinding<T extends PhotosReviewViewHolder> implements Unbinder {

    protected T target;

    /**
     * Each field is assigned by its layout resource ID; the quoted field name travels with the
     * lookup.
     */
    public PhotosReviewViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.imageViewReviewPhoto = Utils.b(source, R.id.imageViewReviewPhoto, "field 'imageViewReviewPhoto'", ImageView.class);
        target.imageViewClose = Utils.b(source, R.id.imageViewClose, "field 'imageViewClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.imageViewReviewPhoto = null;
        target.imageViewClose = null;
        // Dropping the reference lets the holder be released and marks this binding as spent.
        this.target = null;
    }
}
