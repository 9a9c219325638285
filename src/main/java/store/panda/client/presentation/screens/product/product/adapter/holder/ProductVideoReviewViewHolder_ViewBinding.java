/*
 * Wires the bound fields of a ProductVideoReviewViewHolder to views in the source view and clears
 * them on unbind. The fields cover the reviewer name, date and avatar, the background image, the
 * play button, the duration and the video block. Typed lookups throw if the id is missing or of
 * the wrong class, and plain lookups only require the id to exist.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.AvaView;

public final class ProductVideoReviewViewHolder_ViewBinding implements Unbinder {
    private ProductVideoReviewViewHolder target;

    public ProductVideoReviewViewHolder_ViewBinding(ProductVideoReviewViewHolder target, View source) {
        this.target = target;

        target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
        target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
        // The avatar view must be an AvaView.
        target.avaViewPhoto = Utils.findRequiredViewAsType(source, R.id.avaViewPhoto, "field 'avaViewPhoto'", AvaView.class);
        target.imageViewBackground = Utils.findRequiredViewAsType(source, R.id.imageViewBackground, "field 'imageViewBackground'", ImageView.class);
        // The play button and the video block are fetched as plain View, so only their presence is
        // checked.
        target.imageViewPlayButton = Utils.findRequiredView(source, R.id.imageViewPlayButton, "field 'imageViewPlayButton'");
        target.textViewDuration = Utils.findRequiredViewAsType(source, R.id.textViewDuration, "field 'textViewDuration'", TextView.class);
        target.viewVideoBlock = Utils.findRequiredView(source, R.id.viewVideoBlock, "field 'viewVideoBlock'");
    }

    @Override
    public void unbind() {
        ProductVideoReviewViewHolder target = this.target;
        // unbind may run once. A second call throws because target is already null.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing each field drops the holder's references to its views.
        target.textViewName = null;
        target.textViewDate = null;
        target.avaViewPhoto = null;
        target.imageViewBackground = null;
        target.imageViewPlayButton = null;
        target.textViewDuration = null;
        target.viewVideoBlock = null;
    }
}
