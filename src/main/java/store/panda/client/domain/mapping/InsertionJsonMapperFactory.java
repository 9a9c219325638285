/*
 * Builds a new InsertionJsonMapper on every get() and runs member injection on it before returning
 * it.
 */
package store.panda.client.domain.mapping;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InsertionJsonMapperFactory implements Factory<InsertionJsonMapper> {
    private final MembersInjector<InsertionJsonMapper> insertionJsonMapperMembersInjector;

    public InsertionJsonMapperFactory(MembersInjector<InsertionJsonMapper> insertionJsonMapperMembersInjector) {
        // The assert runs only with JVM assertions enabled; without them a null injector is stored
        // unchecked.
        assert insertionJsonMapperMembersInjector != null;
        this.insertionJsonMapperMembersInjector = insertionJsonMapperMembersInjector;
    }

    @Override
    public InsertionJsonMapper get() {
        // injectMembers fills the fresh mapper's injected fields and returns that same instance.
        return MembersInjectors.injectMembers(insertionJsonMapperMembersInjector, new InsertionJsonMapper());
    }

    public static Factory<InsertionJsonMapper> create(MembersInjector<InsertionJsonMapper> insertionJsonMapperMembersInjector) {
        return new InsertionJsonMapperFactory(insertionJsonMapperMembersInjector);
    }
}
