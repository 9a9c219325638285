/*
 * Builds a new ProductViewModelMapper on every get() and runs member injection on it before
 * returning it.
 */
package store.panda.client.domain.mapping;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProductViewModelMapperFactory implements Factory<ProductViewModelMapper> {
    private final MembersInjector<ProductViewModelMapper> productViewModelMapperMembersInjector;

    public ProductViewModelMapperFactory(MembersInjector<ProductViewModelMapper> productViewModelMapperMembersInjector) {
        // The assert runs only with JVM assertions enabled; without them a null injector is stored
        // unchecked.
        assert productViewModelMapperMembersInjector != null;
        this.productViewModelMapperMembersInjector = productViewModelMapperMembersInjector;
    }

    @Override
    public ProductViewModelMapper get() {
        // injectMembers fills the fresh mapper's injected fields and returns that same instance.
        return MembersInjectors.injectMembers(productViewModelMapperMembersInjector, new ProductViewModelMapper());
    }

    public static Factory<ProductViewModelMapper> create(MembersInjector<ProductViewModelMapper> productViewModelMapperMembersInjector) {
        return new ProductViewModelMapperFactory(productViewModelMapperMembersInjector);
    }
}
