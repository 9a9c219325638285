/*
 * Builds an InsertionMapper from a title mapper and a slug mapper, then runs member injection on
 * the result. Both mappers come from their providers on each get() call, so the two dependencies
 * are resolved again for each new InsertionMapper. The constructor arguments must be in title,
 * slug order to match InsertionMapper's constructor.
 */
package store.panda.client.domain.mapping;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class InsertionMapperFactory implements Factory<InsertionMapper> {
    private final MembersInjector<InsertionMapper> insertionMapperMembersInjector;
    private final Provider<InsertionTitleMapper> insertionTitleMapperProvider;
    private final Provider<InsertionSlugMapper> insertionSlugMapperProvider;

    public InsertionMapperFactory(MembersInjector<InsertionMapper> insertionMapperMembersInjector,
                                  Provider<InsertionTitleMapper> insertionTitleMapperProvider,
                                  Provider<InsertionSlugMapper> insertionSlugMapperProvider) {
        // These asserts run only with JVM assertions enabled; without them null dependencies are
        // stored unchecked.
        assert insertionMapperMembersInjector != null;
        this.insertionMapperMembersInjector = insertionMapperMembersInjector;
        assert insertionTitleMapperProvider != null;
        this.insertionTitleMapperProvider = insertionTitleMapperProvider;
        assert insertionSlugMapperProvider != null;
        this.insertionSlugMapperProvider = insertionSlugMapperProvider;
    }

    @Override
    public InsertionMapper get() {
        // The title mapper is obtained before the slug mapper, following argument order. Injection
        // runs last, on the constructed object, and returns that same instance.
        return MembersInjectors.injectMembers(insertionMapperMembersInjector,
                new InsertionMapper(insertionTitleMapperProvider.get(), insertionSlugMapperProvider.get()));
    }

    public static Factory<InsertionMapper> create(MembersInjector<InsertionMapper> insertionMapperMembersInjector,
                                                  Provider<InsertionTitleMapper> insertionTitleMapperProvider,
                                                  Provider<InsertionSlugMapper> insertionSlugMapperProvider) {
        return new InsertionMapperFactory(insertionMapperMembersInjector, insertionTitleMapperProvider,
                insertionSlugMapperProvider);
    }
}
