/*
 * Builds a new CategoriesMapper on every get() and runs member injection on it before returning
 * it.
 */
package store.panda.client.domain.mapping;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CategoriesMapperFactory implements Factory<CategoriesMapper> {
    private final MembersInjector<CategoriesMapper> categoriesMapperMembersInjector;

    public CategoriesMapperFactory(MembersInjector<CategoriesMapper> categoriesMapperMembersInjector) {
        // The assert runs only with JVM assertions enabled; without them a null injector is stored
        // unchecked.
        assert categoriesMapperMembersInjector != null;
        this.categoriesMapperMembersInjector = categoriesMapperMembersInjector;
    }

    @Override
    public CategoriesMapper get() {
        // injectMembers fills the fresh mapper's injected fields and returns that same instance.
        return MembersInjectors.injectMembers(categoriesMapperMembersInjector, new CategoriesMapper());
    }

    public static Factory<CategoriesMapper> create(MembersInjector<CategoriesMapper> categoriesMapperMembersInjector) {
        return new CategoriesMapperFactory(categoriesMapperMembersInjector);
    }
}
