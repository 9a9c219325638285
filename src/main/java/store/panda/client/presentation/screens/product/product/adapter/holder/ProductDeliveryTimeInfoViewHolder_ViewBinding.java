/*
 * Attaches the title text view and the icon image view of the delivery-time holder, and clears
 * both on unbind.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ProductDeliveryTimeInfoViewHolder_ViewBinding implements Unbinder {
    private ProductDeliveryTimeInfoViewHolder viewHolder;

    public ProductDeliveryTimeInfoViewHolder_ViewBinding(ProductDeliveryTimeInfoViewHolder targetViewHolder, View source) {
        this.viewHolder = targetViewHolder;
        // Each lookup throws if its id is absent from the item view or holds a view of another
        // type, naming the field in the message.
        targetViewHolder.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        targetViewHolder.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'imageViewIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProductDeliveryTimeInfoViewHolder targetViewHolder = this.viewHolder;
        // Guards against a second unbind. The reference is cleared right after this check, so a
        // repeat call lands here and throws.
        if (targetViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.viewHolder = null;
        targetViewHolder.textViewTitle = null;
        targetViewHolder.imageViewIcon = null;
    }
}
