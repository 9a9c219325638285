/*
 * Hands out one shared factory, but each get returns a new OrderDetailsEvents, so publishers and
 * subscribers share a stream only when given the same instance.
 */
package store.panda.client.presentation.screens.orders.details;

import dagger.internal.Factory;

public final class OrderDetailsEvents_Factory implements Factory<OrderDetailsEvents> {
    private static final OrderDetailsEvents_Factory INSTANCE = new OrderDetailsEvents_Factory();

    @Override
    public OrderDetailsEvents get() {
        return new OrderDetailsEvents();
    }

    public static Factory<OrderDetailsEvents> create() {
        return INSTANCE;
    }
}
