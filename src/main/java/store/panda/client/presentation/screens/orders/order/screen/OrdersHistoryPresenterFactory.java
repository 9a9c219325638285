/*
 * Keeps one shared factory instance, which getInstance always returns. Each get() returns a new
 * OrderScreenSignal.
 */
package store.panda.client.presentation.screens.orders.order.screen;

import dagger.internal.Factory;

public final class OrdersHistoryPresenterFactory implements Factory<OrderScreenSignal> {

    private static final OrdersHistoryPresenterFactory INSTANCE = new OrdersHistoryPresenterFactory();

    @Override
    public OrderScreenSignal get() {
        return new OrderScreenSignal();
    }

    public static Factory<OrderScreenSignal> getInstance() {
        return INSTANCE;
    }
}
