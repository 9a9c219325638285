package store.panda.client.presentation.screens.search.adapter.item;

import java.util.List;

import store.panda.client.data.model.Product2;

public class LastProductsItem extends SearchItem {

    private final List<Product2> products;

    public LastProductsItem(List<Product2> products) {
        // Code 0 makes SearchAdapter build a LastProductsViewHolder for these products.
        super(0);
        this.products = products;
    }

    public List<Product2> getProducts() {
        return products;
    }
}
