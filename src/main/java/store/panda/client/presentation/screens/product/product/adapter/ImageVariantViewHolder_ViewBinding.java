/*
 * ButterKnife binding that finds a variant's image view and its blocked overlay by id and stores
 * them on the holder. unbind clears them.
 */
package store.panda.client.presentation.screens.product.product.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class ImageVariantViewHolder_ViewBinding implements Unbinder {
    private ImageVariantViewHolder target;

    public ImageVariantViewHolder_ViewBinding(ImageVariantViewHolder target, View source) {
        this.target = target;

        // The lookup fails if the id is missing or the view is not an ImageView.
        target.imageViewVariant = Utils.findRequiredViewAsType(source, R.id.imageViewVariant, "field 'imageViewVariant'", ImageView.class);
        target.viewBlocked = Utils.findRequiredView(source, R.id.viewBlocked, "field 'viewBlocked'");
    }

    @Override
    public void unbind() {
        ImageVariantViewHolder target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewVariant = null;
        target.viewBlocked = null;
    }
}
