/*
 * Attaches the delivery holder's header button from its item view, and detaches it again on
 * unbind.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.screens.product.product.view.ProductHeaderButton;

public class ProductDeliveryButtonsViewHolder_ViewBinding implements Unbinder {
    private ProductDeliveryButtonsViewHolder viewHolder;

    public ProductDeliveryButtonsViewHolder_ViewBinding(ProductDeliveryButtonsViewHolder targetViewHolder, View source) {
        this.viewHolder = targetViewHolder;
        // Throws if buttonHeader is missing or is not a ProductHeaderButton. The quoted field name
        // appears in that error.
        targetViewHolder.buttonDelivery = Utils.findRequiredViewAsType(source, R.id.buttonHeader, "field 'buttonDelivery'", ProductHeaderButton.class);
    }

    @Override
    public void unbind() {
        ProductDeliveryButtonsViewHolder targetViewHolder = this.viewHolder;
        // Unbinding is allowed once. The reference is nulled below, so a second call throws.
        if (targetViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.viewHolder = null;
        targetViewHolder.buttonDelivery = null;
    }
}
