/*
 * Wraps a list of Product2 entries; getList returns null, not an empty list, when it is unset.
 */
package store.panda.client.data.remote.response;

import java.util.List;

import store.panda.client.data.model.Product2;

public class ProductList {

    private List<Product2> list;

    public List<Product2> getList() {
        return list;
    }
}
