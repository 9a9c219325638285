/*
 * Builds a new BannerMapper on every get() and runs member injection on it before returning it.
 */
package store.panda.client.domain.mapping;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BannerMapperFactory implements Factory<BannerMapper> {
    private final MembersInjector<BannerMapper> bannerMapperMembersInjector;

    public BannerMapperFactory(MembersInjector<BannerMapper> bannerMapperMembersInjector) {
        // The assert runs only when JVM assertions are enabled; without them a null injector is
        // stored unchecked.
        assert bannerMapperMembersInjector != null;
        this.bannerMapperMembersInjector = bannerMapperMembersInjector;
    }

    @Override
    public BannerMapper get() {
        return MembersInjectors.injectMembers(bannerMapperMembersInjector, new BannerMapper());
    }

    public static Factory<BannerMapper> create(MembersInjector<BannerMapper> bannerMapperMembersInjector) {
        return new BannerMapperFactory(bannerMapperMembersInjector);
    }
}
