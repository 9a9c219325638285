/*
 * Builds OrdersHistoryItemsPresenter for dependency injection. get() takes an interactor, a screen
 * signal and an analytics tracker from their providers, calls the constructor, then runs the
 * members injector on the new instance before returning it. Each get() call creates a new
 * presenter, so sharing one depends on how this factory is wrapped. The static create method only
 * forwards its four arguments to the constructor.
 */
package store.panda.client.presentation.screens.orders.order.screen.container;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.PurchaseInteractor;
import store.panda.client.domain.analytics.events.AnalyticsTracker;
import store.panda.client.presentation.screens.orders.order.screen.OrderScreenSignal;

public final class OrdersHistoryItemsPresenter_Factory implements Factory<OrdersHistoryItemsPresenter> {
    /**
     * Applied to each new presenter after its constructor has run.
     */
    private final MembersInjector<OrdersHistoryItemsPresenter> presenterInjector;
    private final Provider<PurchaseInteractor> purchaseInteractorProvider;
    private final Provider<OrderScreenSignal> orderScreenSignalProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    public OrdersHistoryItemsPresenter_Factory(MembersInjector<OrdersHistoryItemsPresenter> presenterInjector,
                                               Provider<PurchaseInteractor> purchaseInteractorProvider,
                                               Provider<OrderScreenSignal> orderScreenSignalProvider,
                                               Provider<AnalyticsTracker> analyticsProvider) {
        // These checks run only with assertions enabled; otherwise a null provider fails later
        // inside get().
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
        assert purchaseInteractorProvider != null;
        this.purchaseInteractorProvider = purchaseInteractorProvider;
        assert orderScreenSignalProvider != null;
        this.orderScreenSignalProvider = orderScreenSignalProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public OrdersHistoryItemsPresenter get() {
        // Provider order matches the presenter constructor's parameters: interactor, then signal,
        // then tracker.
        return MembersInjectors.injectMembers(
                presenterInjector,
                new OrdersHistoryItemsPresenter(
                        purchaseInteractorProvider.get(),
                        orderScreenSignalProvider.get(),
                        analyticsProvider.get()
                ));
    }

    public static Factory<OrdersHistoryItemsPresenter> create(MembersInjector<OrdersHistoryItemsPresenter> presenterInjector,
                                                              Provider<PurchaseInteractor> purchaseInteractorProvider,
                                                              Provider<OrderScreenSignal> orderScreenSignalProvider,
                                                              Provider<AnalyticsTracker> analyticsProvider) {
        return new OrdersHistoryItemsPresenter_Factory(presenterInjector, purchaseInteractorProvider, orderScreenSignalProvider, analyticsProvider);
    }
}
