/*
 * Wraps one Shop bound through SerializedName to the shop key; it stays null when that key is
 * absent.
 */
package store.panda.client.data.remote.response;

import com.google.gson.annotations.SerializedName;

import store.panda.client.data.model.Shop;

public class ShopPayload {

    @SerializedName("shop")
    private Shop shop;

    public Shop getShop() {
        return shop;
    }
}
