/*
 * Binds the variant image view and the overlay view of an image variant holder by resource id as
 * soon as it is constructed, and clears both fields on unbind. Unbind works once: it nulls the
 * stored target, so a second call fails the null check and throws IllegalStateException.
 */
package store.panda.client.presentation.screens.product.product.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import store.panda.client.R;

public class ProductVariantsAdapter$ImageVariantViewHolder_ViewBinding implements Unbinder {
    private ProductVariantsAdapter.ImageVariantViewHolder target;

    public ProductVariantsAdapter$ImageVariantViewHolder_ViewBinding(ProductVariantsAdapter.ImageVariantViewHolder target, View source) {
        this.target = target;

        // The required lookup makes ButterKnife throw if the inflated layout lacks this id, so the
        // holder never starts with a null field.
        target.imageViewVariant = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imageViewVariant, "field 'imageViewVariant'", ImageView.class);
        target.viewBlocked = butterknife.internal.Utils.findRequiredView(source, R.id.viewBlocked, "field 'viewBlocked'");
    }

    @Override
    public void unbind() {
        ProductVariantsAdapter.ImageVariantViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so that any later unbind call hits the check
        // above.
        this.target = null;

        target.imageViewVariant = null;
        target.viewBlocked = null;
    }
}
