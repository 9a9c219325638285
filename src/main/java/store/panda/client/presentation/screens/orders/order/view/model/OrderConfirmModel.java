/*
 * Immutable data for the order confirm row: an order id and two flags. ConfirmViewHolder reads
 * disabled to show a loading, non-clickable button, and on a click it passes the whole model back.
 */
package store.panda.client.presentation.screens.orders.order.view.model;

public class OrderConfirmModel {

    private final String orderId;
    private final boolean confirmable;
    private final boolean disabled;

    public OrderConfirmModel(String orderId, boolean confirmable, boolean disabled) {
        this.orderId = orderId;
        this.confirmable = confirmable;
        this.disabled = disabled;
    }

    public boolean isConfirmable() {
        return confirmable;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isDisabled() {
        return disabled;
    }
}
