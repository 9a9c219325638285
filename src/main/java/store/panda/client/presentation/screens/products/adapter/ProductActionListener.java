package store.panda.client.presentation.screens.products.adapter;

import store.panda.client.data.model.Product2;
import store.panda.client.domain.analytics.common.EventAttributes;

/**
 * Callbacks from product cells. The list position is passed as text.
 */
public interface ProductActionListener {

    void onProductClick(Product2 product, EventAttributes analyticsProperties);

    void onFavouriteChanged(Product2 product, String positionInList, boolean favourite);
}
