package store.panda.client.presentation.screens.orders.details.screen;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.interactor.OrderInteractor;
import store.panda.client.domain.interactor.SchedulerProvider;
import store.panda.client.domain.mapper.OrderDetailsMapper;
import store.panda.client.presentation.screens.orders.details.OrderDetailsStateHolder;

/**
 * Builds a new OrderDetailsPresenter on every get(). It takes one instance from each provider,
 * passes them to the constructor, then applies membersInjector to the result.
 */
public final class OrderDetailsPresenter_Factory implements Factory<OrderDetailsPresenter> {
    private final MembersInjector<OrderDetailsPresenter> membersInjector;

    private final Provider<OrderDetailsMapper> orderMapperProvider;

    private final Provider<OrderDetailsStateHolder> stateHolderProvider;

    private final Provider<OrderInteractor> interactorProvider;

    private final Provider<SchedulerProvider> schedulersProvider;

    public OrderDetailsPresenter_Factory(
            MembersInjector<OrderDetailsPresenter> membersInjector,
            Provider<OrderDetailsMapper> orderMapperProvider,
            Provider<OrderDetailsStateHolder> stateHolderProvider,
            Provider<OrderInteractor> interactorProvider,
            Provider<SchedulerProvider> schedulersProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null argument fails
        // later, when get() calls the provider.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert orderMapperProvider != null;
        this.orderMapperProvider = orderMapperProvider;
        assert stateHolderProvider != null;
        this.stateHolderProvider = stateHolderProvider;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
        assert schedulersProvider != null;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public OrderDetailsPresenter get() {
        // Nothing is cached here. Each call asks every provider again and returns a new presenter.
        return createPresenter();
    }

    public OrderDetailsPresenter createPresenter() {
        return MembersInjectors.injectMembers(membersInjector, new OrderDetailsPresenter(orderMapperProvider
                .get(), stateHolderProvider.get(), interactorProvider.get(), schedulersProvider.get()));
    }

    public static Factory<OrderDetailsPresenter> create(
            MembersInjector<OrderDetailsPresenter> membersInjector,
            Provider<OrderDetailsMapper> orderMapperProvider,
            Provider<OrderDetailsStateHolder> stateHolderProvider,
            Provider<OrderInteractor> interactorProvider,
            Provider<SchedulerProvider> schedulersProvider) {
        return new OrderDetailsPresenter_Factory(membersInjector, orderMapperProvider, stateHolderProvider, interactorProvider, schedulersProvider);
    }
}
