/*
 * Attaches the guarantee holder's header button from its item view, and clears it on unbind.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.screens.product.product.view.ProductHeaderButton;

public class ProductGuaranteeButtonViewHolder_ViewBinding implements Unbinder {
    private ProductGuaranteeButtonViewHolder viewHolder;

    public ProductGuaranteeButtonViewHolder_ViewBinding(ProductGuaranteeButtonViewHolder targetViewHolder, View source) {
        this.viewHolder = targetViewHolder;
        // Throws if buttonHeader is missing or not a ProductHeaderButton.
        targetViewHolder.buttonDelivery = Utils.findRequiredViewAsType(source, R.id.buttonHeader, "field 'buttonDelivery'", ProductHeaderButton.class);
    }

    @Override
    public void unbind() {
        ProductGuaranteeButtonViewHolder targetViewHolder = this.viewHolder;
        if (targetViewHolder == null) {
            // Prevents a double unbind: the field is nulled below, so a repeat call throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.viewHolder = null;
        targetViewHolder.buttonDelivery = null;
    }
}
