/*
 * Callbacks that product rows and insertion holders use to report a product tap with analytics
 * attributes, or a favourite toggle with its list position.
 */
package store.panda.client.presentation.screens.products.adapter;

import store.panda.client.data.model.ProductSummary;
import store.panda.client.domain.analytics.common.EventAttributes;

public interface ProductActionListener {

    void onProductClick(ProductSummary product, EventAttributes analyticsProperties);

    void onFavouriteChanged(ProductSummary product, String positionInList, boolean favourite);
}
