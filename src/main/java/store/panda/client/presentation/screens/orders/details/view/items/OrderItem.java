package store.panda.client.presentation.screens.orders.details.view.items;

import store.panda.client.data.cart.Order;

public class OrderItem extends DetailsItem {

    private final Order order;

    public OrderItem(Order order) {
        // Type 0 maps to DetailsOrderViewHolder in DetailsAdapter.
        super(0);
        this.order = order;
    }

    public Order getOrder() {
        return order;
    }
}
