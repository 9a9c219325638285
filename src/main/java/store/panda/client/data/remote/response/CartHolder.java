/*
 * Wraps one CheckoutInfo under the cart field; getCart returns null when it is unset.
 */
package store.panda.client.data.remote.response;

import store.panda.client.data.model.CheckoutInfo;

public class CartHolder {

    private CheckoutInfo cart;

    public CheckoutInfo getCart() {
        return cart;
    }
}
