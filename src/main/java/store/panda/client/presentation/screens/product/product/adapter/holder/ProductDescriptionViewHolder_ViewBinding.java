/*
 * Attaches the header button of the description holder from its item view, and clears it on
 * unbind.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.screens.product.product.view.ProductHeaderButton;

public class ProductDescriptionViewHolder_ViewBinding implements Unbinder {
    private ProductDescriptionViewHolder viewHolder;

    public ProductDescriptionViewHolder_ViewBinding(ProductDescriptionViewHolder targetViewHolder, View source) {
        this.viewHolder = targetViewHolder;
        // Throws if buttonHeader is missing or is not a ProductHeaderButton.
        targetViewHolder.buttonDescription = Utils.findRequiredViewAsType(source, R.id.buttonHeader, "field 'buttonDescription'", ProductHeaderButton.class);
    }

    @Override
    public void unbind() {
        ProductDescriptionViewHolder targetViewHolder = this.viewHolder;
        if (targetViewHolder == null) {
            // Unbinding twice throws, because viewHolder is nulled on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.viewHolder = null;
        targetViewHolder.buttonDescription = null;
    }
}
