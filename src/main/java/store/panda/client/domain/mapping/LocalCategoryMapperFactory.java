/*
 * Builds a new LocalCategoryMapper on every get() and runs member injection on it before returning
 * it.
 */
package store.panda.client.domain.mapping;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LocalCategoryMapperFactory implements Factory<LocalCategoryMapper> {
    private final MembersInjector<LocalCategoryMapper> mapperProvider;

    public LocalCategoryMapperFactory(MembersInjector<LocalCategoryMapper> mapperProvider) {
        // The assert runs only with JVM assertions enabled; without them a null injector is stored
        // unchecked.
        assert mapperProvider != null;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public LocalCategoryMapper get() {
        return MembersInjectors.injectMembers(mapperProvider, new LocalCategoryMapper());
    }

    public static Factory<LocalCategoryMapper> create(MembersInjector<LocalCategoryMapper> mapperProvider) {
        return new LocalCategoryMapperFactory(mapperProvider);
    }
}
