package store.panda.client.presentation.screens.orders.details;

import e.e_2;

import store.panda.client.presentation.screens.orders.details.model.OrderEntity;

/**
 * Carries order-details events. Both clearOrder and selectOrder push into the single events field
 * created with each instance.
 */
public class OrderDetailsEvents {

    private final e.h.b_2<DetailsEvent> events = e.h.b_2.k();

    public void clearOrder() {
        events.onNext(new OrderCleared());
    }

    public void selectOrder(OrderEntity selectedOrder) {
        events.onNext(new OrderSelected(selectedOrder));
    }

    /**
     * Returns that same field typed as e_2, so callers see events from both methods.
     */
    public e_2<DetailsEvent> getEvents() {
        return events;
    }


    public abstract static class DetailsEvent {
    }


    public static class OrderSelected extends DetailsEvent {

        private final OrderEntity order;

        public OrderSelected(OrderEntity order) {
            this.order = order;
        }

        public OrderEntity getOrder() {
            return order;
        }
    }


    public static class OrderCleared extends DetailsEvent {
    }
}
