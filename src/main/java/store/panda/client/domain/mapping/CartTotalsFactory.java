/*
 * Builds a CartTotals from a Context fetched from its provider on every get(), then runs member
 * injection on it.
 */
package store.panda.client.domain.mapping;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class CartTotalsFactory implements Factory<CartTotals> {
    private final MembersInjector<CartTotals> cartTotalsMembersInjector;
    private final Provider<Context> contextProvider;

    public CartTotalsFactory(MembersInjector<CartTotals> cartTotalsMembersInjector, Provider<Context> contextProvider) {
        // The asserts run only with JVM assertions enabled; otherwise null arguments are stored
        // unchecked.
        assert cartTotalsMembersInjector != null;
        this.cartTotalsMembersInjector = cartTotalsMembersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public CartTotals get() {
        // The constructor runs first, so the injector works on a finished object. The Context is
        // fetched anew on each call rather than kept.
        return MembersInjectors.injectMembers(cartTotalsMembersInjector, new CartTotals(contextProvider.get()));
    }

    public static Factory<CartTotals> create(MembersInjector<CartTotals> cartTotalsMembersInjector,
                                             Provider<Context> contextProvider) {
        return new CartTotalsFactory(cartTotalsMembersInjector, contextProvider);
    }
}
