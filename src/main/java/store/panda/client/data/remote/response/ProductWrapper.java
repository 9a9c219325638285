/*
 * Holds one Product with both a getter and a setter, so the wrapped product can be replaced after
 * construction.
 */
package store.panda.client.data.remote.response;

import store.panda.client.data.model.Product;

public class ProductWrapper {
    private Product product;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

}
