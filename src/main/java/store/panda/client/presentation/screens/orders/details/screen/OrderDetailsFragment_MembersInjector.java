/*
 * Fills the presenter and clipboardHelper fields of an OrderDetailsFragment from two providers
 * kept since construction. Each injectMembers call asks both providers for a value, the presenter
 * first and then the clipboard helper, and the static create only wraps the constructor.
 */
package store.panda.client.presentation.screens.orders.details.screen;

import dagger.MembersInjector;

import javax.inject.Provider;

import store.panda.client.presentation.util.ClipboardHelper;

public final class OrderDetailsFragment_MembersInjector implements MembersInjector<OrderDetailsFragment> {
    private final Provider<OrderDetailsPresenter> presenterProvider;
    private final Provider<ClipboardHelper> helperProvider;

    public OrderDetailsFragment_MembersInjector(Provider<OrderDetailsPresenter> presenterProvider,
                                                Provider<ClipboardHelper> helperProvider) {
        // These asserts check for null providers only when Java assertions are enabled; otherwise
        // a null provider fails later, inside injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert helperProvider != null;
        this.helperProvider = helperProvider;
    }

    public static MembersInjector<OrderDetailsFragment> create(
            Provider<OrderDetailsPresenter> presenterProvider,
            Provider<ClipboardHelper> helperProvider) {
        return new OrderDetailsFragment_MembersInjector(presenterProvider, helperProvider);
    }

    @Override
    public void injectMembers(OrderDetailsFragment instance) {
        // A null fragment is rejected before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
        instance.clipboardHelper = helperProvider.get();
    }
}
