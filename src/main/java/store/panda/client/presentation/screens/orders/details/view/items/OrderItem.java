/*
 * Wraps one OrderDetails as a details list entry with view type 0, and getOrder returns it as
 * given.
 */
package store.panda.client.presentation.screens.orders.details.view.items;

import store.panda.client.data.model.OrderDetails;

public class OrderItem extends DetailsItem {

    private final OrderDetails order;

    public OrderItem(OrderDetails order) {
        super(0);
        this.order = order;
    }

    public OrderDetails getOrder() {
        return order;
    }
}
