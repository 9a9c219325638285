/*
 * Builds an AddressListPresenter for Dagger. Each get() takes a DeliveryRepository from its
 * provider, constructs a new presenter with it and runs the members injector on the result before
 * returning it. The static create method only wraps the constructor.
 */
package store.panda.client.presentation.screens.addresses.addresslist;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.DeliveryRepository;

public final class AddressListPresenter_Factory implements Factory<AddressListPresenter> {
    private final MembersInjector<AddressListPresenter> membersInjector;
    private final Provider<DeliveryRepository> deliveryRepositoryProvider;

    public AddressListPresenter_Factory(MembersInjector<AddressListPresenter> membersInjector,
            Provider<DeliveryRepository> deliveryRepositoryProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert deliveryRepositoryProvider != null;
        this.deliveryRepositoryProvider = deliveryRepositoryProvider;
    }

    @Override
    public AddressListPresenter get() {
        // A fresh presenter on every call; any scoping is left to whatever component uses this
        // factory.
        return MembersInjectors.injectMembers(membersInjector, new AddressListPresenter(deliveryRepositoryProvider.get()));
    }

    public static Factory<AddressListPresenter> create(MembersInjector<AddressListPresenter> membersInjector,
            Provider<DeliveryRepository> deliveryRepositoryProvider) {
        return new AddressListPresenter_Factory(membersInjector, deliveryRepositoryProvider);
    }
}
