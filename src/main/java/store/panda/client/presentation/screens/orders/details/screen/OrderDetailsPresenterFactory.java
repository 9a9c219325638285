/*
 * Builds OrderDetailsPresenter instances for Dagger. Each get call pulls fresh values from four
 * providers, passes them to the presenter constructor, then runs the members injector on the new
 * object before returning it. The static create method only wraps the constructor. Nothing is
 * cached here, so every call returns a new presenter.
 */
package store.panda.client.presentation.screens.orders.details.screen;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.mapping.OrderDetailsBuilder;
import store.panda.client.domain.usecase.CacheUseCase;
import store.panda.client.domain.usecase.PurchaseInteractor;
import store.panda.client.presentation.screens.orders.details.OrderDetailsEvents;

public final class OrderDetailsPresenterFactory implements Factory<OrderDetailsPresenter> {

    private final MembersInjector<OrderDetailsPresenter> membersInjector;

    private final Provider<OrderDetailsBuilder> orderUseCase;

    private final Provider<OrderDetailsEvents> orderDetailsEvents;

    private final Provider<PurchaseInteractor> purchaseInteractor;

    private final Provider<CacheUseCase> protectionUseCase;

    public OrderDetailsPresenterFactory(
            MembersInjector<OrderDetailsPresenter> membersInjector,
                                        Provider<OrderDetailsBuilder> orderUseCase,
                                        Provider<OrderDetailsEvents> orderDetailsEvents,
                                        Provider<PurchaseInteractor> purchaseInteractor,
                                        Provider<CacheUseCase> protectionUseCase) {
        // These null checks are Java assert statements, so they run only when assertions are
        // enabled; otherwise a null provider surfaces later as a NullPointerException inside get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert orderUseCase != null;
        this.orderUseCase = orderUseCase;
        assert orderDetailsEvents != null;
        this.orderDetailsEvents = orderDetailsEvents;
        assert purchaseInteractor != null;
        this.purchaseInteractor = purchaseInteractor;
        assert protectionUseCase != null;
        this.protectionUseCase = protectionUseCase;
    }

    @Override
    public OrderDetailsPresenter get() {
        return createPresenter();
    }

    /**
     * Constructor injection comes first and member injection second, so injected fields and
     * methods are not yet set while the presenter constructor runs. Arguments follow the
     * constructor's order: builder, events, purchase interactor, cache use case.
     */
    public OrderDetailsPresenter createPresenter() {
        return MembersInjectors
                .injectMembers(
                        membersInjector,
                        new OrderDetailsPresenter(
                                orderUseCase.get(), orderDetailsEvents.get(), purchaseInteractor.get(), protectionUseCase.get()));
    }

    public static Factory<OrderDetailsPresenter> create(
            MembersInjector<OrderDetailsPresenter> membersInjector,
            Provider<OrderDetailsBuilder> orderUseCase,
            Provider<OrderDetailsEvents> orderDetailsEvents,
            Provider<PurchaseInteractor> purchaseInteractor,
            Provider<CacheUseCase> protectionUseCase) {
        return new OrderDetailsPresenterFactory(
                membersInjector, orderUseCase, orderDetailsEvents, purchaseInteractor, protectionUseCase);
    }
}
