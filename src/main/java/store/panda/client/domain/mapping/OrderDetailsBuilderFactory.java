/*
 * Builds an OrderDetailsBuilder around an AddressFormatter taken from the provider on each get().
 * No member injection is run.
 */
package store.panda.client.domain.mapping;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrderDetailsBuilderFactory implements Factory<OrderDetailsBuilder> {
    private final Provider<AddressFormatter> addressFormatterProvider;

    public OrderDetailsBuilderFactory(Provider<AddressFormatter> addressFormatterProvider) {
        // Checked only with JVM assertions enabled; otherwise a null provider is stored unchecked.
        assert addressFormatterProvider != null;
        this.addressFormatterProvider = addressFormatterProvider;
    }

    @Override
    public OrderDetailsBuilder get() {
        return new OrderDetailsBuilder(addressFormatterProvider.get());
    }

    public static Factory<OrderDetailsBuilder> create(Provider<AddressFormatter> addressFormatterProvider) {
        return new OrderDetailsBuilderFactory(addressFormatterProvider);
    }
}
