/*
 * Callback for a panel being expanded or collapsed and for a product being bound.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import store.panda.client.data.model.Product;

public interface ProductTitleListener {

    void onPanelToggled(boolean expanded);

    void onProductBound(Product product);
}
