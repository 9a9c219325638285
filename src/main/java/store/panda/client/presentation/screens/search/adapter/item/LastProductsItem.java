/*
 * A search row holding product summaries; its view type 0 makes SearchAdapter build a
 * LastProductsViewHolder for it.
 */
package store.panda.client.presentation.screens.search.adapter.item;

import java.util.List;

import store.panda.client.data.model.ProductSummary;

public class LastProductsItem extends SearchItem {

    private final List<ProductSummary> products;

    public LastProductsItem(List<ProductSummary> products) {
        super(0);
        this.products = products;
    }

    public List<ProductSummary> getProducts() {
        return products;
    }
}
