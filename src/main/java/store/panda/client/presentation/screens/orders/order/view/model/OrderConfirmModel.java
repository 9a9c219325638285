package store.panda.client.presentation.screens.orders.order.view.model;

/**
 * Immutable state of the confirm button. When disabled is true, the button shows loading and
 * ignores clicks.
 */
public class OrderConfirmModel {

    private final String message;
    private final boolean confirmable;
    private final boolean disabled;

    public OrderConfirmModel(String message, boolean confirmable, boolean disabled) {
        this.message = message;
        this.confirmable = confirmable;
        this.disabled = disabled;
    }

    public boolean isConfirmable() {
        return confirmable;
    }

    public String getMessage() {
        return message;
    }

    public boolean isDisabled() {
        return disabled;
    }
}
