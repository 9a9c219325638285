/*
 * Binds the header button of the size buttons holder by resource id when constructed and nulls it
 * on unbind. Because the stored target is nulled first, a repeated unbind throws
 * IllegalStateException.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.view.View;

import butterknife.Unbinder;

import store.panda.client.R;
import store.panda.client.presentation.screens.product.product.view.ProductHeaderButton;

public class ProductSizeButtonsViewHolder_ViewBinding implements Unbinder {
    private ProductSizeButtonsViewHolder target;

    public ProductSizeButtonsViewHolder_ViewBinding(ProductSizeButtonsViewHolder target, View source) {
        this.target = target;

        // A required, typed lookup: the binding throws if the id is missing or the view is not a
        // ProductHeaderButton.
        target.productHeaderButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.buttonHeader, "field 'productHeaderButton'", ProductHeaderButton.class);
    }

    @Override
    public void unbind() {
        ProductSizeButtonsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productHeaderButton = null;
    }
}
