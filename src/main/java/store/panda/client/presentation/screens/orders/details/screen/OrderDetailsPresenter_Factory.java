/*
 * Builds an OrderDetailsPresenter for the dependency graph. Each get() asks the four providers for
 * a mapper, an event holder, an interactor and a cache use case, passes them to the constructor,
 * then runs the members injector on the new presenter and returns it. Nothing is stored between
 * calls, so every get() yields a new presenter, and create is a static wrapper around the
 * constructor.
 */
package store.panda.client.presentation.screens.orders.details.screen;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.PurchaseInteractor;
import store.panda.client.domain.usecase.CacheUseCase;
import store.panda.client.domain.mapping.OrderDetailsBuilder;
import store.panda.client.presentation.screens.orders.details.OrderDetailsEvents;

public final class OrderDetailsPresenter_Factory implements Factory<OrderDetailsPresenter> {
    /**
     * Applied after construction, so any fields it sets are filled only once the constructor has
     * run.
     */
    private final MembersInjector<OrderDetailsPresenter> membersInjector;

    private final Provider<OrderDetailsBuilder> orderMapperProvider;

    private final Provider<OrderDetailsEvents> orderDetailsEventsProvider;

    private final Provider<PurchaseInteractor> interactorProvider;

    private final Provider<CacheUseCase> cacheUseCaseProvider;

    public OrderDetailsPresenter_Factory(
            MembersInjector<OrderDetailsPresenter> membersInjector,
            Provider<OrderDetailsBuilder> orderMapperProvider,
            Provider<OrderDetailsEvents> orderDetailsEventsProvider,
            Provider<PurchaseInteractor> interactorProvider,
            Provider<CacheUseCase> cacheUseCaseProvider) {
        // These null checks take effect only when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert orderMapperProvider != null;
        this.orderMapperProvider = orderMapperProvider;
        assert orderDetailsEventsProvider != null;
        this.orderDetailsEventsProvider = orderDetailsEventsProvider;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
        assert cacheUseCaseProvider != null;
        this.cacheUseCaseProvider = cacheUseCaseProvider;
    }

    @Override
    public OrderDetailsPresenter get() {
        return createPresenter();
    }

    public OrderDetailsPresenter createPresenter() {
        // Argument order must match the presenter constructor: mapper, events, interactor, then
        // cache use case. Each provider is queried once per call.
        return MembersInjectors.injectMembers(membersInjector, new OrderDetailsPresenter(orderMapperProvider
                .get(), orderDetailsEventsProvider.get(), interactorProvider.get(), cacheUseCaseProvider.get()));
    }

    public static Factory<OrderDetailsPresenter> create(
            MembersInjector<OrderDetailsPresenter> membersInjector,
            Provider<OrderDetailsBuilder> orderMapperProvider,
            Provider<OrderDetailsEvents> orderDetailsEventsProvider,
            Provider<PurchaseInteractor> interactorProvider,
            Provider<CacheUseCase> cacheUseCaseProvider) {
        return new OrderDetailsPresenter_Factory(membersInjector, orderMapperProvider, orderDetailsEventsProvider, interactorProvider, cacheUseCaseProvider);
    }
}
