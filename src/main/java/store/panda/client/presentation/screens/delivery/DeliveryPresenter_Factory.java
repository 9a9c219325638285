package store.panda.client.presentation.screens.delivery;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.mapping.DeliveryItemsMapper;

/**
 * Each get() builds a new DeliveryPresenter with a mapper from the provider, then runs member
 * injection on it.
 */
public final class DeliveryPresenter_Factory implements Factory<DeliveryPresenter> {
    private final MembersInjector<DeliveryPresenter> membersInjector;
    private final Provider<DeliveryItemsMapper> useCaseProvider;

    public DeliveryPresenter_Factory(MembersInjector<DeliveryPresenter> membersInjector,
                                     Provider<DeliveryItemsMapper> useCaseProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public DeliveryPresenter get() {
        // Injection runs after construction, so the constructor cannot use injected fields.
        return MembersInjectors.injectMembers(membersInjector, new DeliveryPresenter(useCaseProvider.get()));
    }

    public static Factory<DeliveryPresenter> create(MembersInjector<DeliveryPresenter> membersInjector,
                                                     Provider<DeliveryItemsMapper> useCaseProvider) {
        return new DeliveryPresenter_Factory(membersInjector, useCaseProvider);
    }
}
