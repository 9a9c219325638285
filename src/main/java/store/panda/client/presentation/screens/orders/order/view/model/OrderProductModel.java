/*
 * Wraps one Order for a product row in the order list and returns it unchanged through getProduct.
 */
package store.panda.client.presentation.screens.orders.order.view.model;

import store.panda.client.data.model.Order;

public class OrderProductModel {

    private final Order product;

    public OrderProductModel(Order product) {
        this.product = product;
    }

    public Order getProduct() {
        return product;
    }
}
