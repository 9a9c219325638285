/*
 * Binds the description header button of the inventory holder by resource id when constructed and
 * nulls it on unbind. The stored target is cleared first, so a second unbind throws
 * IllegalStateException.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.view.View;

import butterknife.Unbinder;

import store.panda.client.R;
import store.panda.client.presentation.screens.product.product.view.ProductHeaderButton;

public class ProductInventoryViewHolder_ViewBinding implements Unbinder {
    private ProductInventoryViewHolder target;

    public ProductInventoryViewHolder_ViewBinding(ProductInventoryViewHolder target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or it is not a ProductHeaderButton.
        target.buttonDescription = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.buttonHeader, "field 'buttonDescription'", ProductHeaderButton.class);
    }

    @Override
    public void unbind() {
        ProductInventoryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonDescription = null;
    }
}
