/*
 * Builds a new OrderPurchaseItemsMapper on every get() and runs member injection on it before
 * returning it.
 */
package store.panda.client.domain.mapping;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OrderPurchaseItemsMapperFactory implements Factory<OrderPurchaseItemsMapper> {
    private final MembersInjector<OrderPurchaseItemsMapper> orderPurchaseItemsMapperMembersInjector;

    public OrderPurchaseItemsMapperFactory(MembersInjector<OrderPurchaseItemsMapper> orderPurchaseItemsMapperMembersInjector) {
        // The assert runs only with JVM assertions enabled; without them a null injector is stored
        // unchecked.
        assert orderPurchaseItemsMapperMembersInjector != null;
        this.orderPurchaseItemsMapperMembersInjector = orderPurchaseItemsMapperMembersInjector;
    }

    @Override
    public OrderPurchaseItemsMapper get() {
        // injectMembers fills the fresh mapper's injected fields and returns that same instance to
        // the caller.
        return MembersInjectors.injectMembers(orderPurchaseItemsMapperMembersInjector, new OrderPurchaseItemsMapper());
    }

    public static Factory<OrderPurchaseItemsMapper> create(MembersInjector<OrderPurchaseItemsMapper> orderPurchaseItemsMapperMembersInjector) {
        return new OrderPurchaseItemsMapperFactory(orderPurchaseItemsMapperMembersInjector);
    }
}
