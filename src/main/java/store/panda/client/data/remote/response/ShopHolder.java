/*
 * Wraps one Shop; getShop returns null when none was set.
 */
package store.panda.client.data.remote.response;

import store.panda.client.data.model.Shop;

public class ShopHolder {

    private Shop shop;

    public Shop getShop() {
        return shop;
    }
}
