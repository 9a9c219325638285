/*
 * Shows a list of ProductSummary items as a horizontally scrolling strip inside one search row.
 * The list is set up once, with a SearchProductAdapter that carries the product listener and
 * tracker. bind only replaces the products.
 */
package store.panda.client.presentation.screens.search.adapter.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.domain.analytics.events.AnalyticsTracker;
import store.panda.client.presentation.base.ItemViewHolder;
import store.panda.client.presentation.screens.products.adapter.ProductActionListener;
import store.panda.client.presentation.screens.search.adapter.item.LastProductsItem;
import store.panda.client.presentation.screens.search.adapter.product.SearchProductAdapter;
import store.panda.client.presentation.util.RightSpacingItemDecoration;

public class LastProductsViewHolder extends ItemViewHolder<LastProductsItem> {

    private final SearchProductAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public LastProductsViewHolder(View itemView,
                                  ProductActionListener actionListener,
                                  AnalyticsTracker analytics) {
        super(itemView);
        final Context context = itemView.getContext();
        ButterKnife.bind(this, itemView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new RightSpacingItemDecoration(8));

        this.adapter = new SearchProductAdapter(analytics);
        adapter.setProductListener(actionListener);
        // Fixed size tells RecyclerView that content changes never alter the strip's own size, so
        // it can skip relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bind(LastProductsItem item) {
        // The query is cleared before the items are set, so these products are shown with no query
        // applied.
        adapter.setSearchQuery(null);
        adapter.setItems(item.getProducts());
    }
}
