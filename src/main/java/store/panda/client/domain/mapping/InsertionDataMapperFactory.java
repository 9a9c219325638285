/*
 * Builds a new InsertionDataMapper on every get() and runs member injection on it before returning
 * it.
 */
package store.panda.client.domain.mapping;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InsertionDataMapperFactory implements Factory<InsertionDataMapper> {
    private final MembersInjector<InsertionDataMapper> insertionDataMapperMembersInjector;

    public InsertionDataMapperFactory(MembersInjector<InsertionDataMapper> insertionDataMapperMembersInjector) {
        // The assert runs only with JVM assertions enabled; without them a null injector is stored
        // unchecked.
        assert insertionDataMapperMembersInjector != null;
        this.insertionDataMapperMembersInjector = insertionDataMapperMembersInjector;
    }

    @Override
    public InsertionDataMapper get() {
        // injectMembers fills the fresh mapper's injected fields and returns that same instance.
        return MembersInjectors.injectMembers(insertionDataMapperMembersInjector, new InsertionDataMapper());
    }

    public static Factory<InsertionDataMapper> create(MembersInjector<InsertionDataMapper> insertionDataMapperMembersInjector) {
        return new InsertionDataMapperFactory(insertionDataMapperMembersInjector);
    }
}
