/*
 * Fills the fragment's presenter field from a provider; this is the injection the fragment
 * requests in onActivityCreated. Each injectMembers call asks the provider again, so whether the
 * same presenter comes back depends on the provider. A null fragment is rejected with a
 * NullPointerException.
 */
package store.panda.client.presentation.screens.orders.order.screen.container;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersHistoryItemsFragment_MembersInjector implements MembersInjector<OrdersHistoryItemsFragment> {
    private final Provider<OrdersHistoryItemsPresenter> presenterProvider;

    public OrdersHistoryItemsFragment_MembersInjector(Provider<OrdersHistoryItemsPresenter> presenterProvider) {
        // Checked only when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<OrdersHistoryItemsFragment> create(Provider<OrdersHistoryItemsPresenter> presenterProvider) {
        return new OrdersHistoryItemsFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(OrdersHistoryItemsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }
}
