/*
 * Holds one page of shops with offset and total integers, which default to 0.
 */
package store.panda.client.data.remote.response;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.data.model.Shop;

public class ShopPage {

    private List<Shop> shops;

    private int offset;

    private int total;

    public List<Shop> getShops() {
        // A missing list gives a fresh mutable ArrayList on each call, so changes made to it are
        // lost.
        if (shops == null) return new ArrayList<>();
        return shops;
    }

    public int getOffset() {
        return offset;
    }

    public int getTotal() {
        return total;
    }
}
