/*
 * Builds a PurchaseListMapper around an OrderPurchaseItemsMapper fetched from the provider on
 * every get(). No member injection is run.
 */
package store.panda.client.domain.mapping;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PurchaseListMapperFactory implements Factory<PurchaseListMapper> {
    private final Provider<OrderPurchaseItemsMapper> orderPurchaseItemsMapperProvider;

    public PurchaseListMapperFactory(Provider<OrderPurchaseItemsMapper> orderPurchaseItemsMapperProvider) {
        // Checked only with JVM assertions enabled; otherwise a null provider is stored unchecked.
        assert orderPurchaseItemsMapperProvider != null;
        this.orderPurchaseItemsMapperProvider = orderPurchaseItemsMapperProvider;
    }

    @Override
    public PurchaseListMapper get() {
        return new PurchaseListMapper(orderPurchaseItemsMapperProvider.get());
    }

    public static Factory<PurchaseListMapper> create(Provider<OrderPurchaseItemsMapper> orderPurchaseItemsMapperProvider) {
        return new PurchaseListMapperFactory(orderPurchaseItemsMapperProvider);
    }
}
