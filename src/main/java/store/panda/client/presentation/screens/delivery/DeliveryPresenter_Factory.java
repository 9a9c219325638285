/*
 * Builds DeliveryPresenter instances for injection. get asks the mapper provider for a
 * DeliveryItemsMapper and passes it to the constructor. It then runs the members injector over the
 * new presenter and returns that same object, so constructor arguments come first and field or
 * method injection second.
 */
package store.panda.client.presentation.screens.delivery;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.mapping.DeliveryItemsMapper;

public final class DeliveryPresenter_Factory implements Factory<DeliveryPresenter> {
    private final MembersInjector<DeliveryPresenter> membersInjector;
    private final Provider<DeliveryItemsMapper> deliveryItemsMapperProvider;

    public DeliveryPresenter_Factory(MembersInjector<DeliveryPresenter> membersInjector,
                                     Provider<DeliveryItemsMapper> deliveryItemsMapperProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert deliveryItemsMapperProvider != null;
        this.deliveryItemsMapperProvider = deliveryItemsMapperProvider;
    }

    @Override
    public DeliveryPresenter get() {
        // A new presenter is made on every get call; any reuse is up to whatever wraps this
        // factory.
        return MembersInjectors.injectMembers(membersInjector, new DeliveryPresenter(deliveryItemsMapperProvider.get()));
    }

    public static Factory<DeliveryPresenter> create(MembersInjector<DeliveryPresenter> membersInjector,
                                                     Provider<DeliveryItemsMapper> deliveryItemsMapperProvider) {
        return new DeliveryPresenter_Factory(membersInjector, deliveryItemsMapperProvider);
    }
}
