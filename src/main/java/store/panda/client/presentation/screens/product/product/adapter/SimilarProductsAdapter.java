/*
 * Paging adapter for the similar-products list. Every row is made by the view holder factory as a
 * similar-product holder. Each bind creates fresh analytics attributes whose source and id are
 * "similar" and whose action is the current action field.
 */
package store.panda.client.presentation.screens.product.product.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import store.panda.client.data.model.ProductSummary;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.presentation.delegates.paging.PagingAdapter;
import store.panda.client.presentation.screens.products.adapter.ProductActionListener;
import store.panda.client.presentation.screens.products.adapter.ProductViewHolderFactory;
import store.panda.client.presentation.screens.products.adapter.holder.ProductInsertionViewHolder;

public class SimilarProductsAdapter extends PagingAdapter<ProductSummary, RecyclerView.ViewHolder> {

    /**
     * Read when holders are created, so it must be set before the list first lays out rows.
     */
    private ProductActionListener listener;

    private final ProductViewHolderFactory viewHolderFactory;

    /**
     * Read on every bind, so a change applies to rows bound after it.
     */
    private String action;

    public SimilarProductsAdapter(final ProductViewHolderFactory viewHolderFactory) {
        this.viewHolderFactory = viewHolderFactory;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // viewType is ignored, so every row gets the same holder kind. The false flag is passed
        // through to the factory.
        return viewHolderFactory.createSimilarProduct(parent, listener, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ProductSummary product = getItems().get(position);
        // Attributes are built per bind, so each row carries the action value current at bind
        // time. The holder must be a ProductInsertionViewHolder for the cast on the next line.
        EventAttributes attributes = EventAttributes.withSource(null, "similar");
        attributes.setId("similar");
        attributes.setAction(action);
        ((ProductInsertionViewHolder) holder).bind(product, false, null, true, attributes);
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setListener(ProductActionListener listener) {
        this.listener = listener;
    }
}
