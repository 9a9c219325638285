/*
 * Builds a new PurchaseItemMapper on every get() and runs member injection on it before returning
 * it.
 */
package store.panda.client.domain.mapping;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PurchaseItemMapperFactory implements Factory<PurchaseItemMapper> {
    private final MembersInjector<PurchaseItemMapper> mapperProvider;

    public PurchaseItemMapperFactory(MembersInjector<PurchaseItemMapper> mapperProvider) {
        // The assert runs only with JVM assertions enabled; without them a null injector is stored
        // unchecked.
        assert mapperProvider != null;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public PurchaseItemMapper get() {
        return MembersInjectors.injectMembers(mapperProvider, new PurchaseItemMapper());
    }

    public static Factory<PurchaseItemMapper> create(MembersInjector<PurchaseItemMapper> mapperProvider) {
        return new PurchaseItemMapperFactory(mapperProvider);
    }
}
