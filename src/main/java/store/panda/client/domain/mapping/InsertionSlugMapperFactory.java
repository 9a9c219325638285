/*
 * Builds a new InsertionSlugMapper on every get() and runs member injection on it before returning
 * it.
 */
package store.panda.client.domain.mapping;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InsertionSlugMapperFactory implements Factory<InsertionSlugMapper> {
    private final MembersInjector<InsertionSlugMapper> insertionSlugMapperMembersInjector;

    public InsertionSlugMapperFactory(MembersInjector<InsertionSlugMapper> insertionSlugMapperMembersInjector) {
        // The assert runs only with JVM assertions enabled; without them a null injector is stored
        // unchecked.
        assert insertionSlugMapperMembersInjector != null;
        this.insertionSlugMapperMembersInjector = insertionSlugMapperMembersInjector;
    }

    @Override
    public InsertionSlugMapper get() {
        // injectMembers fills the fresh mapper's injected fields and returns that same instance.
        return MembersInjectors.injectMembers(insertionSlugMapperMembersInjector, new InsertionSlugMapper());
    }

    public static Factory<InsertionSlugMapper> create(MembersInjector<InsertionSlugMapper> insertionSlugMapperMembersInjector) {
        return new InsertionSlugMapperFactory(insertionSlugMapperMembersInjector);
    }
}
