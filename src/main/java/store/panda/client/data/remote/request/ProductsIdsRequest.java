/*
 * Holds product ids as a list of Object, so the element types are not restricted.
 */
package store.panda.client.data.remote.request;

import java.util.List;

public class ProductsIdsRequest {

    private List<Object> productsIds;

    public ProductsIdsRequest(List<Object> productsIds) {
        this.productsIds = productsIds;
    }
}
