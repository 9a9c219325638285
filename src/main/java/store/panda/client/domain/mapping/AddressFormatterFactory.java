/*
 * Supplies a new AddressFormatter on every get(). The factory keeps no state, so create() returns
 * one shared instance.
 */
package store.panda.client.domain.mapping;

import dagger.internal.Factory;

public final class AddressFormatterFactory implements Factory<AddressFormatter> {
    private static final AddressFormatterFactory INSTANCE = new AddressFormatterFactory();

    @Override
    public AddressFormatter get() {
        return new AddressFormatter();
    }

    public static Factory<AddressFormatter> create() {
        return INSTANCE;
    }
}
