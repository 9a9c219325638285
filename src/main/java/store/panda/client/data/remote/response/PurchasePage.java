/*
 * Holds one page of Purchase items with offset and total integers. getPurchases returns null when
 * the list is missing, and both integers default to 0.
 */
package store.panda.client.data.remote.response;

import java.util.List;

import store.panda.client.data.model.Purchase;

public class PurchasePage {

    private List<Purchase> purchases;

    private int offset;

    private int total;

    public List<Purchase> getPurchases() {
        return purchases;
    }

    public int getOffset() {
        return offset;
    }

    public int getTotal() {
        return total;
    }
}
