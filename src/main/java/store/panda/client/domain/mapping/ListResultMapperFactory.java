/*
 * Builds a new ListResultMapper on every get() and runs member injection on it before returning
 * it.
 */
package store.panda.client.domain.mapping;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ListResultMapperFactory implements Factory<ListResultMapper> {
    private final MembersInjector<ListResultMapper> listResultMapperMembersInjector;

    public ListResultMapperFactory(MembersInjector<ListResultMapper> listResultMapperMembersInjector) {
        // The assert runs only with JVM assertions enabled; without them a null injector is stored
        // unchecked.
        assert listResultMapperMembersInjector != null;
        this.listResultMapperMembersInjector = listResultMapperMembersInjector;
    }

    @Override
    public ListResultMapper get() {
        // injectMembers fills the fresh mapper's injected fields and returns that same instance.
        return MembersInjectors.injectMembers(listResultMapperMembersInjector, new ListResultMapper());
    }

    public static Factory<ListResultMapper> create(MembersInjector<ListResultMapper> listResultMapperMembersInjector) {
        return new ListResultMapperFactory(listResultMapperMembersInjector);
    }
}
