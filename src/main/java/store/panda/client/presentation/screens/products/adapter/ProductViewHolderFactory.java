/*
 * Creates product view holders for the products list. The two public methods differ only in the
 * layout they inflate, a regular card or a similar-product card. Both hand the listener, the
 * enabled flag and the injected analytics tracker to a new ProductInsertionViewHolder.
 */
package store.panda.client.presentation.screens.products.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import javax.inject.Inject;

import store.panda.client.R;
import store.panda.client.domain.analytics.events.AnalyticsTracker;
import store.panda.client.presentation.screens.products.adapter.holder.ProductInsertionViewHolder;

public class ProductViewHolderFactory {

    private final AnalyticsTracker analyticsTracker;

    @Inject
    public ProductViewHolderFactory(AnalyticsTracker analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    public ProductInsertionViewHolder createProduct(ViewGroup parent, ProductActionListener listener, boolean enabled) {
        return createView(parent, listener, enabled, R.layout.item_product);
    }

    public ProductInsertionViewHolder createSimilarProduct(ViewGroup parent, ProductActionListener listener, boolean enabled) {
        return createView(parent, listener, enabled, R.layout.item_product_similar);
    }

    /**
     * The view is inflated against the parent so it gets the parent's layout params, but it is not
     * attached, since RecyclerView attaches holder views itself.
     */
    private ProductInsertionViewHolder createView(ViewGroup parent, ProductActionListener listener, boolean enabled, int layout) {
        return new ProductInsertionViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false),
                listener, enabled, analyticsTracker);
    }
}
