/*
 * Shows the product description row as a header button with a fixed title and icon, and forwards a
 * click to the listener's showProductDescription().
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.screens.product.product.adapter.ProductPlaceholderEntity;
import store.panda.client.presentation.screens.product.product.adapter.ProductVariantView;
import store.panda.client.presentation.screens.product.product.view.ProductHeaderButton;

public class ProductDescriptionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.buttonHeader)
    ProductHeaderButton buttonDescription;

    /**
     * Click target, supplied once through the constructor.
     */
    private final ProductVariantView listener;

    public ProductDescriptionViewHolder(final View itemView,
                                        ProductVariantView listener) {
        super(itemView);
        // Must run before bind(), which writes to buttonDescription.
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    /**
     * The title and icon come from resources, so every bind shows the same content. Only the click
     * listener is reset each time.
     */
    public void bind(ProductPlaceholderEntity productPlaceholderEntity) {
        final Context context = itemView.getContext();
        buttonDescription.setTitle(context.getString(R.string.product_description));
        buttonDescription.setIcon(R.drawable.ic_description);
        buttonDescription.setOnClickListener(view -> onDescriptionClick(view));
    }

    private void onDescriptionClick(View view){
        // No entity data is passed; the listener decides what description to show.
        listener.showProductDescription();
    }
}
