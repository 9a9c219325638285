/*
 * Callback invoked with a parameter group when its info button is clicked.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import store.panda.client.data.model.ProductParameter;

public interface ProductVariantInfoListener {

    void onInfoClick(ProductParameter productParameterGroup);
}
