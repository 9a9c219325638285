/*
 * Binds the text view of a text variant holder by resource id when constructed and nulls it on
 * unbind. A second unbind throws IllegalStateException because the stored target is already null.
 */
package store.panda.client.presentation.screens.product.product.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import store.panda.client.R;

public class ProductVariantsAdapter$TextVariantViewHolder_ViewBinding implements Unbinder {
    private ProductVariantsAdapter.TextVariantViewHolder target;

    public ProductVariantsAdapter$TextVariantViewHolder_ViewBinding(ProductVariantsAdapter.TextVariantViewHolder target, View source) {
        this.target = target;

        // A required lookup, so a layout without this id makes the binding throw rather than leave
        // the field null.
        target.textViewVariant = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textViewVariant, "field 'textViewVariant'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductVariantsAdapter.TextVariantViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what makes a repeated unbind detectable.
        this.target = null;

        target.textViewVariant = null;
    }
}
