/*
 * Builds a ProductPageMapper around a ProductItemMapper fetched from its provider on every get(),
 * then runs member injection on the new page mapper.
 */
package store.panda.client.domain.mapping;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ProductPageMapperFactory implements Factory<ProductPageMapper> {
    private final MembersInjector<ProductPageMapper> productPageMapperMembersInjector;
    private final Provider<ProductItemMapper> productItemMapperProvider;

    public ProductPageMapperFactory(MembersInjector<ProductPageMapper> productPageMapperMembersInjector,
                                    Provider<ProductItemMapper> productItemMapperProvider) {
        // The asserts run only with JVM assertions enabled; otherwise null arguments are stored
        // unchecked.
        assert productPageMapperMembersInjector != null;
        this.productPageMapperMembersInjector = productPageMapperMembersInjector;
        assert productItemMapperProvider != null;
        this.productItemMapperProvider = productItemMapperProvider;
    }

    @Override
    public ProductPageMapper get() {
        // The item mapper is resolved per call, not held. The constructor runs before injection,
        // and injectMembers returns the same object.
        return MembersInjectors.injectMembers(productPageMapperMembersInjector,
                new ProductPageMapper(productItemMapperProvider.get()));
    }

    public static Factory<ProductPageMapper> create(MembersInjector<ProductPageMapper> productPageMapperMembersInjector,
                                                    Provider<ProductItemMapper> productItemMapperProvider) {
        return new ProductPageMapperFactory(productPageMapperMembersInjector, productItemMapperProvider);
    }
}
