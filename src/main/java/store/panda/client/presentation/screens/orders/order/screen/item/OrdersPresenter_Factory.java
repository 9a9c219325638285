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
    private final MembersInjector<OrdersPresenter> membersInjector;
    private final Provider<PurchaseInteractor> orderUseCaseProvider;
    private final Provider<ProfileRepository> purchasesUseCaseProvider;
    private final Provider<MessageRelay> eventBusProvider;
    private final Provider<PurchaseItemMapper> fetcherProvider;
    private final Provider<OrderHistoryResources> cacheProvider;
    private final Provider<OrderScreenSignal> screenListenerProvider;
    private final Provider<RefreshSignal> refreshSignalProvider;
    private final Provider<PurchaseListMapper> getPurchasesProvider;
    private final Provider<DeclineDataSubject> declineProvider;

    public OrdersPresenter_Factory(MembersInjector<OrdersPresenter> membersInjector,
                                   Provider<PurchaseInteractor> orderUseCaseProvider,
                                   Provider<ProfileRepository> purchasesUseCaseProvider,
                                   Provider<MessageRelay> eventBusProvider,
                                   Provider<PurchaseItemMapper> fetcherProvider,
                                   Provider<OrderHistoryResources> cacheProvider,
                                   Provider<OrderScreenSignal> screenListenerProvider,
                                   Provider<RefreshSignal> refreshSignalProvider,
                                   Provider<PurchaseListMapper> getPurchasesProvider,
                                   Provider<DeclineDataSubject> declineProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert orderUseCaseProvider != null;
        this.orderUseCaseProvider = orderUseCaseProvider;
        assert purchasesUseCaseProvider != null;
        this.purchasesUseCaseProvider = purchasesUseCaseProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert fetcherProvider != null;
        this.fetcherProvider = fetcherProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
        assert screenListenerProvider != null;
        this.screenListenerProvider = screenListenerProvider;
        assert refreshSignalProvider != null;
        this.refreshSignalProvider = refreshSignalProvider;
        assert getPurchasesProvider != null;
        this.getPurchasesProvider = getPurchasesProvider;
        assert declineProvider != null;
        this.declineProvider = declineProvider;
    }

    @Override
    public OrdersPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new OrdersPresenter(
                        orderUseCaseProvider.get(),
                        purchasesUseCaseProvider.get(),
                        eventBusProvider.get(),
                        fetcherProvider.get(),
                        cacheProvider.get(),
                        screenListenerProvider.get(),
                        refreshSignalProvider.get(),
                        getPurchasesProvider.get(),
                        declineProvider.get()));
    }

    public static Factory<OrdersPresenter> create(MembersInjector<OrdersPresenter> membersInjector,
                                                  Provider<PurchaseInteractor> orderUseCaseProvider,
                                                  Provider<ProfileRepository> purchasesUseCaseProvider,
                                                  Provider<MessageRelay> eventBusProvider,
                                                  Provider<PurchaseItemMapper> fetcherProvider,
                                                  Provider<OrderHistoryResources> cacheProvider,
                                                  Provider<OrderScreenSignal> screenListenerProvider,
                                                  Provider<RefreshSignal> refreshSignalProvider,
                                                  Provider<PurchaseListMapper> getPurchasesProvider,
                                                  Provider<DeclineDataSubject> declineProvider) {
        return new OrdersPresenter_Factory(
                membersInjector,
                orderUseCaseProvider,
                purchasesUseCaseProvider,
                eventBusProvider,
                fetcherProvider,
                cacheProvider,
                screenListenerProvider,
                refreshSignalProvider,
                getPurchasesProvider,
                declineProvider);
    }
}
