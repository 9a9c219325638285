/*
 * Supplies OrdersPresenter instances for Dagger injection. It keeps one Provider per constructor
 * dependency plus a MembersInjector. Each get() pulls a value from every provider, constructs a
 * new presenter and passes it through the injector before returning it. Whether two presenters
 * share a dependency is decided by that dependency's provider, not here.
 */
package store.panda.client.presentation.screens.orders.order.screen.item;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.domain.mapping.PurchaseItemMapper;
import store.panda.client.domain.mapping.PurchaseListMapper;
import store.panda.client.domain.usecase.OrderHistoryResources;
import store.panda.client.domain.usecase.ProfileRepository;
import store.panda.client.domain.usecase.PurchaseInteractor;
import store.panda.client.presentation.screens.orders.order.decline.DeclineDataSubject;
import store.panda.client.presentation.screens.orders.order.screen.OrderScreenSignal;
import store.panda.client.presentation.util.MessageRelay;

public final class OrdersPresenter_Factory implements Factory<OrdersPresenter> {
    /**
     * Applied to each new presenter after its constructor runs, before get() returns it.
     */
    private final MembersInjector<OrdersPresenter> membersInjector;
    /**
     * One provider for each OrdersPresenter constructor parameter. get() asks each of them exactly
     * once per presenter built.
     */
    private final Provider<PurchaseInteractor> purchaseInteractorProvider;
    private final Provider<ProfileRepository> profileRepositoryProvider;
    private final Provider<MessageRelay> eventBusProvider;
    private final Provider<PurchaseItemMapper> purchaseItemMapperProvider;
    private final Provider<OrderHistoryResources> orderHistoryResourcesProvider;
    private final Provider<OrderScreenSignal> screenListenerProvider;
    private final Provider<RefreshSignal> refreshSignalProvider;
    private final Provider<PurchaseListMapper> purchaseListMapperProvider;
    private final Provider<DeclineDataSubject> declineProvider;

    public OrdersPresenter_Factory(MembersInjector<OrdersPresenter> membersInjector,
                                   Provider<PurchaseInteractor> purchaseInteractorProvider,
                                   Provider<ProfileRepository> profileRepositoryProvider,
                                   Provider<MessageRelay> eventBusProvider,
                                   Provider<PurchaseItemMapper> purchaseItemMapperProvider,
                                   Provider<OrderHistoryResources> orderHistoryResourcesProvider,
                                   Provider<OrderScreenSignal> screenListenerProvider,
                                   Provider<RefreshSignal> refreshSignalProvider,
                                   Provider<PurchaseListMapper> purchaseListMapperProvider,
                                   Provider<DeclineDataSubject> declineProvider) {
        // Java assert statements run only when assertions are enabled. With them off, a null
        // provider is stored and fails only when get() calls it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert purchaseInteractorProvider != null;
        this.purchaseInteractorProvider = purchaseInteractorProvider;
        assert profileRepositoryProvider != null;
        this.profileRepositoryProvider = profileRepositoryProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert purchaseItemMapperProvider != null;
        this.purchaseItemMapperProvider = purchaseItemMapperProvider;
        assert orderHistoryResourcesProvider != null;
        this.orderHistoryResourcesProvider = orderHistoryResourcesProvider;
        assert screenListenerProvider != null;
        this.screenListenerProvider = screenListenerProvider;
        assert refreshSignalProvider != null;
        this.refreshSignalProvider = refreshSignalProvider;
        assert purchaseListMapperProvider != null;
        this.purchaseListMapperProvider = purchaseListMapperProvider;
        assert declineProvider != null;
        this.declineProvider = declineProvider;
    }

    /**
     * Every call builds a separate presenter. Arguments follow the constructor order: interactor,
     * profile repository, message relay, item mapper, history resources, screen signal, refresh
     * signal, list mapper, decline subject. All nine types differ, so a swapped argument fails to
     * compile.
     */
    @Override
    public OrdersPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new OrdersPresenter(
                        purchaseInteractorProvider.get(),
                        profileRepositoryProvider.get(),
                        eventBusProvider.get(),
                        purchaseItemMapperProvider.get(),
                        orderHistoryResourcesProvider.get(),
                        screenListenerProvider.get(),
                        refreshSignalProvider.get(),
                        purchaseListMapperProvider.get(),
                        declineProvider.get()));
    }

    /**
     * Returns a new factory over the given providers. Nothing is fetched from them until get() is
     * called.
     */
    public static Factory<OrdersPresenter> create(MembersInjector<OrdersPresenter> membersInjector,
                                                  Provider<PurchaseInteractor> purchaseInteractorProvider,
                                                  Provider<ProfileRepository> profileRepositoryProvider,
                                                  Provider<MessageRelay> eventBusProvider,
                                                  Provider<PurchaseItemMapper> purchaseItemMapperProvider,
                                                  Provider<OrderHistoryResources> orderHistoryResourcesProvider,
                                                  Provider<OrderScreenSignal> screenListenerProvider,
                                                  Provider<RefreshSignal> refreshSignalProvider,
                                                  Provider<PurchaseListMapper> purchaseListMapperProvider,
                                                  Provider<DeclineDataSubject> declineProvider) {
        return new OrdersPresenter_Factory(
                membersInjector,
                purchaseInteractorProvider,
                profileRepositoryProvider,
                eventBusProvider,
                purchaseItemMapperProvider,
                orderHistoryResourcesProvider,
                screenListenerProvider,
                refreshSignalProvider,
                purchaseListMapperProvider,
                declineProvider);
    }
}
