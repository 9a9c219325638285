/*
 * Supplies OrderDetailsFragment's presenter and clipboardHelper from two providers. create builds
 * the injector, and injectMembers assigns both fields directly, which works because those fields
 * are package-private in the same package.
 */
package store.panda.client.presentation.screens.orders.details.screen;

import dagger.MembersInjector;

import javax.inject.Provider;

import store.panda.client.presentation.util.ClipboardHelper;

public final class OrderDetailsFragmentMembersInjector implements MembersInjector<OrderDetailsFragment> {
    private final Provider<OrderDetailsPresenter> providerPresenter;

    private final Provider<ClipboardHelper> providerClipboard;

    public OrderDetailsFragmentMembersInjector(
            Provider<OrderDetailsPresenter> providerPresenter,
            Provider<ClipboardHelper> providerClipboard) {
        // These asserts run only when assertions are enabled. Otherwise a null provider is
        // accepted here and causes a NullPointerException at injectMembers.
        assert providerPresenter != null;
        this.providerPresenter = providerPresenter;
        assert providerClipboard != null;
        this.providerClipboard = providerClipboard;
    }

    public static MembersInjector<OrderDetailsFragment> create(
            Provider<OrderDetailsPresenter> providerPresenter,
            Provider<ClipboardHelper> providerClipboard) {
        return new OrderDetailsFragmentMembersInjector(providerPresenter, providerClipboard);
    }

    @Override
    public void injectMembers(OrderDetailsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The providers are asked again on every call, so whether the fragment gets a shared or a
        // new instance depends on each provider's scope.
        instance.presenter = providerPresenter.get();
        instance.clipboardHelper = providerClipboard.get();
    }
}
