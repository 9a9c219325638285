/*
 * Builds a new ProductItemMapper on every get() and applies the MembersInjector held in
 * itemProvider to it.
 */
package store.panda.client.domain.mapping;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReviewItemFactory implements Factory<ProductItemMapper> {
    private final MembersInjector<ProductItemMapper> itemProvider;

    public ReviewItemFactory(MembersInjector<ProductItemMapper> itemProvider) {
        // Checked only with JVM assertions enabled; otherwise null is stored unchecked.
        assert itemProvider != null;
        this.itemProvider = itemProvider;
    }

    @Override
    public ProductItemMapper get() {
        return MembersInjectors.injectMembers(itemProvider, new ProductItemMapper());
    }

    public static Factory<ProductItemMapper> create(MembersInjector<ProductItemMapper> itemProvider) {
        return new ReviewItemFactory(itemProvider);
    }
}
