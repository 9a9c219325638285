/*
 * Builds a new DeliveryAddressMapper on every get() and applies the MembersInjector held in
 * entryProvider to it.
 */
package store.panda.client.domain.mapping;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReviewEntryFactory implements Factory<DeliveryAddressMapper> {
    private final MembersInjector<DeliveryAddressMapper> entryProvider;

    public ReviewEntryFactory(MembersInjector<DeliveryAddressMapper> entryProvider) {
        // Checked only with JVM assertions enabled; otherwise null is stored unchecked.
        assert entryProvider != null;
        this.entryProvider = entryProvider;
    }

    @Override
    public DeliveryAddressMapper get() {
        return MembersInjectors.injectMembers(entryProvider, new DeliveryAddressMapper());
    }

    public static Factory<DeliveryAddressMapper> create(MembersInjector<DeliveryAddressMapper> entryProvider) {
        return new ReviewEntryFactory(entryProvider);
    }
}
