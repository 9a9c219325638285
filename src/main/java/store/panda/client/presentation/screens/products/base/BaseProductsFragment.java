/*
 * Base fragment for product lists that passes product clicks and favourite toggles to its
 * presenter and applies the presenter's results to the adapter. onStart starts the presenter's
 * one-second timer and onStop stops it. Each timer tick comes back through refreshProducts, which
 * refreshes the adapter's timers.
 */
package store.panda.client.presentation.screens.products.base;

import android.support.v4.app.Fragment;

import store.panda.client.data.model.ProductSummary;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.presentation.screens.products.adapter.ProductActionListener;
import store.panda.client.presentation.screens.products.adapter.ProductsAdapter;
import store.panda.client.presentation.util.UiUtils;

public abstract class BaseProductsFragment<T extends BaseProductsPresenter> extends Fragment
    implements ProductsView, ProductActionListener {

    /**
     * Set by dependency injection. Both this and the adapter must be assigned before onStart, or
     * the calls below throw a NullPointerException.
     */
    protected T presenter;
    protected ProductsAdapter adapter;

    @Override
    public void onStart() {
        super.onStart();
        presenter.startTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stopTimer();
    }

    @Override
    public void onProductClick(ProductSummary product, EventAttributes analyticsTracker) {
        presenter.showProduct(product, analyticsTracker);
    }

    @Override
    public void onFavouriteChanged(ProductSummary product, String productId, boolean isFavourite) {
        presenter.toggleFavourite(product, productId, isFavourite);
    }

    @Override
    public void showError(String error) {
        UiUtils.showSnackbar(getView(), error);
    }

    @Override
    public void updateFavourite(String productId) {
        adapter.removeFavourite(productId);
    }

    @Override
    public void setFavouriteLoading(String productId) {
        adapter.addFavourite(productId);
    }

    @Override
    public void refreshProducts() {
        adapter.refreshTimers();
    }

}
