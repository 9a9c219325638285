/*
 * Builds a new PromoMapper on every get() and applies the MembersInjector held in contentProvider
 * to it before returning it.
 */
package store.panda.client.domain.mapping;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ContentFactory implements Factory<PromoMapper> {
    private final MembersInjector<PromoMapper> contentProvider;

    public ContentFactory(MembersInjector<PromoMapper> contentProvider) {
        // Checked only when JVM assertions are enabled.
        assert contentProvider != null;
        this.contentProvider = contentProvider;
    }

    @Override
    public PromoMapper get() {
        return MembersInjectors.injectMembers(contentProvider, new PromoMapper());
    }

    public static Factory<PromoMapper> create(MembersInjector<PromoMapper> contentProvider) {
        return new ContentFactory(contentProvider);
    }
}
