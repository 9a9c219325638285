/*
 * Builds a new PromoContentMapper on every get() and runs member injection on it before returning
 * it.
 */
package store.panda.client.domain.mapping;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PromoContentMapperFactory implements Factory<PromoContentMapper> {
    private final MembersInjector<PromoContentMapper> promoContentMapperMembersInjector;

    public PromoContentMapperFactory(MembersInjector<PromoContentMapper> promoContentMapperMembersInjector) {
        // The assert runs only with JVM assertions enabled; without them a null injector is stored
        // unchecked.
        assert promoContentMapperMembersInjector != null;
        this.promoContentMapperMembersInjector = promoContentMapperMembersInjector;
    }

    @Override
    public PromoContentMapper get() {
        // injectMembers fills the fresh mapper's injected fields and returns that same instance.
        return MembersInjectors.injectMembers(promoContentMapperMembersInjector, new PromoContentMapper());
    }

    public static Factory<PromoContentMapper> create(MembersInjector<PromoContentMapper> promoContentMapperMembersInjector) {
        return new PromoContentMapperFactory(promoContentMapperMembersInjector);
    }
}
