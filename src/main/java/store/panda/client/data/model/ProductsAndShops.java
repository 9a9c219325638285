/*
 * Bundles a product result of type LocationResponse with a ShopPage; both are set once in the
 * constructor and only read through getters afterward.
 */
package store.panda.client.data.model;

import store.panda.client.data.remote.response.LocationResponse;
import store.panda.client.data.remote.response.ShopPage;

public class ProductsAndShops {

    private LocationResponse productsData;
    private ShopPage shopsData;

    public ProductsAndShops(LocationResponse productsData, ShopPage shopsData) {
        this.productsData = productsData;
        this.shopsData = shopsData;
    }

    public LocationResponse getProductsData() {
        return productsData;
    }

    public ShopPage getShopsData() {
        return shopsData;
    }
}
