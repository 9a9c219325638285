/*
 * Shows a product description header button with a fixed title and icon, and forwards its click to
 * the ActionListener's onDescriptionClicked. The list supplies a generic item through bindItem,
 * which is cast to InventoryItem; the item's contents are not read when binding.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.screens.product.product.adapter.ProductAdapter;
import store.panda.client.presentation.screens.product.product.adapter.items.InventoryItem;
import store.panda.client.presentation.screens.product.product.view.ProductHeaderButton;

public class ProductInventoryViewHolder extends BaseViewHolder {

    final ProductAdapter.ActionListener callback;

    @BindView(R.id.buttonHeader)
    ProductHeaderButton buttonDescription;

    @Override
    public void bindItem(Object t) {
        // Throws ClassCastException if the list gives this holder an item of any other type.
        bindInventory((InventoryItem) t);
    }

    public ProductInventoryViewHolder(View itemView, ProductAdapter.ActionListener callback) {
        super(itemView);
        // The views are bound in the constructor, so they are ready before the first bindItem
        // call.
        ButterKnife.bind(this, itemView);
        this.callback = callback;
    }

    public void bindInventory(InventoryItem inventory) {
        Context context = itemView.getContext();
        buttonDescription.setTitle(context.getString(R.string.product_description));
        buttonDescription.setIcon(R.drawable.ic_description);
        // The click listener is set again on each bind and replaces the previous one.
        buttonDescription.setOnClickListener(view -> callback.onDescriptionClicked());
    }

}
