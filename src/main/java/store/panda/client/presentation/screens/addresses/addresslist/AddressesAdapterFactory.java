/*
 * Builds AddressesAdapter instances for Dagger. Each get() makes a new adapter with the
 * no-argument constructor, then lets the stored members injector fill its injected fields before
 * returning it.
 */
package store.panda.client.presentation.screens.addresses.addresslist;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AddressesAdapterFactory implements Factory<AddressesAdapter> {

    private final MembersInjector<AddressesAdapter> adapterProvider;

    public AddressesAdapterFactory(MembersInjector<AddressesAdapter> adapterProvider) {
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public AddressesAdapter get() {
        // injectMembers runs the injector on the new adapter and returns that same adapter, so
        // callers never see it with its fields unset.
        return MembersInjectors.injectMembers(adapterProvider, new AddressesAdapter());
    }

    public static Factory<AddressesAdapter> create(MembersInjector<AddressesAdapter> adapterProvider) {
        return new AddressesAdapterFactory(adapterProvider);
    }
}
