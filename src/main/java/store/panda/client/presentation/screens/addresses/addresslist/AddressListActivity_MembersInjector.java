/*
 * Fills the activity's two injected fields from Dagger providers. Each injectMembers call asks
 * both providers for an instance with get() and writes the results directly into the
 * package-visible fields, which is why those fields are not private.
 */
package store.panda.client.presentation.screens.addresses.addresslist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressListActivity_MembersInjector implements MembersInjector<AddressListActivity> {
    private final Provider<AddressListPresenter> presenterProvider;
    private final Provider<AddressesAdapter> adapterProvider;

    public AddressListActivity_MembersInjector(Provider<AddressListPresenter> presenterProvider,
            Provider<AddressesAdapter> adapterProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider fails
        // later, at get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<AddressListActivity> create(Provider<AddressListPresenter> presenterProvider,
            Provider<AddressesAdapter> adapterProvider) {
        return new AddressListActivity_MembersInjector(presenterProvider, adapterProvider);
    }

    @Override
    public void injectMembers(AddressListActivity instance) {
        // A null target is rejected before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.addressListPresenter = presenterProvider.get();
        instance.addressesAdapter = adapterProvider.get();
    }
}
