/*
 * Pairs one shop with its cart products and delivery options. Both lists start empty, and the
 * getters return the stored lists themselves, so changes callers make are visible here.
 */
package store.panda.client.data.model;

import java.util.ArrayList;
import java.util.List;

public class Cart {

    private Shop shop;
    private List<CartProduct> products = new ArrayList<>();
    private List<DeliveryOption> deliveryInfo = new ArrayList<>();

    public Shop getShop() {
        return shop;
    }

    public List<CartProduct> getCartItemList() {
        return products;
    }

    public List<DeliveryOption> getDeliveryInfos() {
        return deliveryInfo;
    }
}
