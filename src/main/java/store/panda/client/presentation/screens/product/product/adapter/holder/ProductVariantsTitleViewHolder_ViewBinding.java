/*
 * Wires the image, title and price fields of a ProductVariantsTitleViewHolder to views in the
 * source view and clears them on unbind. Each lookup throws, naming the field, if the id is
 * missing or the view has the wrong type.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class ProductVariantsTitleViewHolder_ViewBinding implements Unbinder {
    private ProductVariantsTitleViewHolder target;

    public ProductVariantsTitleViewHolder_ViewBinding(ProductVariantsTitleViewHolder target, View source) {
        this.target = target;

        target.imageProduct = Utils.findRequiredViewAsType(source, R.id.imageProduct, "field 'imageProduct'", ImageView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductVariantsTitleViewHolder target = this.target;
        // After the first unbind target is null, so a second call throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Fields are nulled only after target is cleared, so a repeated call fails at the check.
        target.imageProduct = null;
        target.textViewTitle = null;
        target.textViewPrice = null;
    }
}
