/*
 * List entry wrapping a whole OrderDetails object under the ORDER type, value 0; the reference is
 * stored as given.
 */
package store.panda.client.presentation.screens.orders.details.view.item;

import store.panda.client.data.model.OrderDetails;

public class DetailsOrderItem extends DetailsItem {

    private final OrderDetails order;

    public DetailsOrderItem(OrderDetails order) {
        super(DetailsItem.ORDER);
        this.order = order;
    }

    public OrderDetails getOrder() {
        return order;
    }
}
