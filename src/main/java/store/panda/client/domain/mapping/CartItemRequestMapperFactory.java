/*
 * Builds a new CartItemRequestMapper on every get() and runs member injection on it before
 * returning it.
 */
package store.panda.client.domain.mapping;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CartItemRequestMapperFactory implements Factory<CartItemRequestMapper> {
    private final MembersInjector<CartItemRequestMapper> cartItemRequestMapperMembersInjector;

    public CartItemRequestMapperFactory(MembersInjector<CartItemRequestMapper> cartItemRequestMapperMembersInjector) {
        // The assert runs only with JVM assertions enabled; without them a null injector is stored
        // unchecked.
        assert cartItemRequestMapperMembersInjector != null;
        this.cartItemRequestMapperMembersInjector = cartItemRequestMapperMembersInjector;
    }

    @Override
    public CartItemRequestMapper get() {
        // injectMembers fills the injected fields of the fresh mapper and returns that same
        // instance.
        return MembersInjectors.injectMembers(cartItemRequestMapperMembersInjector, new CartItemRequestMapper());
    }

    public static Factory<CartItemRequestMapper> create(MembersInjector<CartItemRequestMapper> cartItemRequestMapperMembersInjector) {
        return new CartItemRequestMapperFactory(cartItemRequestMapperMembersInjector);
    }
}
