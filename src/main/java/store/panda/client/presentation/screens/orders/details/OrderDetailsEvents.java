/*
 * Lets one part of the order details screen announce that an order was selected or cleared and
 * lets others react, through a single subject that both publish methods feed.
 */
package store.panda.client.presentation.screens.orders.details;

import rx.Observable;

import store.panda.client.presentation.screens.orders.details.model.OrderEntity;

public class OrderDetailsEvents {

    /**
     * A PublishSubject delivers only events emitted after a subscriber joins, so a subscriber that
     * arrives after selectOrder misses that selection and sees nothing until the next event.
     */
    private final rx.subjects.PublishSubject<DetailsEvent> events = rx.subjects.PublishSubject.create();

    public void clearOrder() {
        events.onNext(new OrderCleared());
    }

    public void selectOrder(OrderEntity selectedOrder) {
        events.onNext(new OrderSelected(selectedOrder));
    }

    /**
     * Returns that same field typed as Observable, so callers see events from both methods.
     */
    public Observable<DetailsEvent> getEvents() {
        return events;
    }


    /**
     * Carries no data itself; the subclass tells which event occurred, and only OrderSelected
     * holds an order.
     */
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
