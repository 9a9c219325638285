/*
 * Shows the guarantee row as a header button with fixed icon, title and subtitle strings. A click
 * passes the entity's product to the listener's showProtectionInfo().
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.screens.product.product.adapter.ProductGuaranteeEntity;
import store.panda.client.presentation.screens.product.product.adapter.ProductVariantView;
import store.panda.client.presentation.screens.product.product.view.ProductHeaderButton;

public class ProductGuaranteeButtonViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holds the guarantee header button despite its name. The matching binding class assigns it by
     * this name.
     */
    @BindView(R.id.buttonHeader)
    ProductHeaderButton buttonDelivery;

    private final ProductVariantView listener;

    public ProductGuaranteeButtonViewHolder(final View itemView, ProductVariantView listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Listener stored for the click callback.
        this.listener = listener;
    }

    public void bind(ProductGuaranteeEntity productGuaranteeEntity){
        final Context context = itemView.getContext();
        buttonDelivery.setIcon(R.drawable.ic_guarantee);
        buttonDelivery.setTitle(context.getString(R.string.product_guarantee));
        // Reads the subtitle through the button's own resources. The title uses the item view's
        // context instead; both resolve plain string resources.
        buttonDelivery.setSubtitle(buttonDelivery.getResources().getString(R.string.product_guarantee_description));
        // The captured entity is replaced on every bind, so a recycled holder reports the current
        // product.
        buttonDelivery.setOnClickListener(view -> onGuaranteeButtonClick(productGuaranteeEntity, view));
    }

    private void onGuaranteeButtonClick(ProductGuaranteeEntity productGuaranteeEntity, View view){
        // Only the product is forwarded, not the entity itself.
        listener.showProtectionInfo(productGuaranteeEntity.getProduct());
    }
}
