/*
 * Turns a list of SearchItem objects into the rows of the search screen. getItemViewType reads the
 * number each item carries, and createHolder turns that number into one of four holders, passing
 * on the listeners and tracker this adapter was built with. The numbers 0 to 3 must match between
 * the item classes and the switch.
 */
package store.panda.client.presentation.screens.search.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import store.panda.client.R;
import store.panda.client.domain.analytics.events.AnalyticsTracker;
import store.panda.client.presentation.base.ItemViewHolder;
import store.panda.client.presentation.base.ListAdapter;
import store.panda.client.presentation.screens.products.adapter.ProductActionListener;
import store.panda.client.presentation.screens.search.adapter.SearchQueriesAdapter.OnQuerySelectedListener;
import store.panda.client.presentation.screens.search.adapter.holder.HintsViewHolder;
import store.panda.client.presentation.screens.search.adapter.holder.LastProductsViewHolder;
import store.panda.client.presentation.screens.search.adapter.holder.LastQueriesViewHolder;
import store.panda.client.presentation.screens.search.adapter.holder.PopularQueriesViewHolder;
import store.panda.client.presentation.screens.search.adapter.item.SearchItem;

public class SearchAdapter extends ListAdapter<SearchItem> {

    /**
     * Shared by the three query-list holders, so a tapped query in any of them reaches the same
     * callback.
     */
    private final OnQuerySelectedListener queryListener;
    private final ProductActionListener productActionListener;
    private final AnalyticsTracker analytics;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SearchAdapter(ProductActionListener productActionListener,
                         OnQuerySelectedListener queryListener,
                         AnalyticsTracker analytics) {
        this.productActionListener = productActionListener;
        this.queryListener = queryListener;
        this.analytics = analytics;
    }

    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            // Each case matches the number an item class passes to SearchItem: LastProductsItem 0,
            // LastQueriesItem 1, PopularQueriesItem 2, HintsItem 3. The attachToRoot argument is
            // false because RecyclerView adds the view to the parent itself.
            case 0:
                return new LastProductsViewHolder(inflater.inflate(R.layout.item_last_products, parent, false),
                        productActionListener, analytics);
            case 1:
                return new LastQueriesViewHolder(inflater.inflate(R.layout.item_search_queries, parent, false), queryListener);
            case 2:
                return new PopularQueriesViewHolder(inflater.inflate(R.layout.item_search_queries, parent, false), queryListener);
            case 3:
                return new HintsViewHolder(inflater.inflate(R.layout.item_search_hints, parent, false), queryListener);
            default:
                // Any other number, such as a bare SearchItem made with 7, fails here when its row
                // is created.
                throw new IllegalStateException("Unknown view type: " + viewType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItems().get(position).getViewType();
    }
}
