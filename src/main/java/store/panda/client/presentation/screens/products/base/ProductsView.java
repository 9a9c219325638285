/*
 * Callbacks a product screen provides so BaseProductsPresenter can open a product, report errors,
 * mark favourite requests as loading and done, and refresh on each timer tick.
 */
package store.panda.client.presentation.screens.products.base;

import store.panda.client.data.model.ProductSummary;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.presentation.base.MvpView;

public interface ProductsView extends MvpView {

    void showProduct(ProductSummary product, EventAttributes analyticsTracker);

    void showError(String error);

    void updateFavourite(String productId);

    void setFavouriteLoading(String productId);

    void refreshProducts();

}
