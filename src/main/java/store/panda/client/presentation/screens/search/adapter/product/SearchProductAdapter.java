/*
 * Pages product summaries into last-shown rows and tags each row with analytics attributes built
 * from the current search query. It records an impression every time a row is bound. The listener
 * and the query come in through setters after construction.
 */
package store.panda.client.presentation.screens.search.adapter.product;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import store.panda.client.R;
import store.panda.client.data.model.ProductSummary;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.domain.analytics.events.AnalyticsTracker;
import store.panda.client.presentation.delegates.paging.PagingAdapter;
import store.panda.client.presentation.screens.products.adapter.ProductActionListener;

public class SearchProductAdapter extends PagingAdapter<ProductSummary, RecyclerView.ViewHolder> {
    private final AnalyticsTracker analyticsTracker;
    /**
     * Read when a holder is created, so it must be set before the first rows appear; holders
     * created earlier keep the old value.
     */
    private ProductActionListener productListener;
    /**
     * Read at bind time, so a new query applies from the next bind onward. It stays null until
     * set.
     */
    private String searchQuery;

    public SearchProductAdapter(AnalyticsTracker analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_last_shown, parent, false);
        return new LastShownProductViewHolder(view, productListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        super.onBindViewHolder(holder, pos);
        ProductSummary product = getItems().get(pos);
        // A fresh attributes object is built per bind, with source search-recent, id similar, and
        // the current query as action.
        EventAttributes source = EventAttributes.withSource(null, "search-recent");
        source.setId("similar");
        source.setAction(searchQuery);

        ((LastShownProductViewHolder) holder).bind(product, source);
        // Runs on every bind, so a row scrolled back into view is counted again.
        analyticsTracker.trackProductImpression(product, source, true);
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public void setProductListener(ProductActionListener productListener) {
        this.productListener = productListener;
    }
}
