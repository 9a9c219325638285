/*
 * Supplies a new AnalyticsEventMapper on every get(). The factory holds no state, so create()
 * returns one shared instance.
 */
package store.panda.client.domain.mapping;

import dagger.internal.Factory;

public final class AnalyticsEventMapperFactory implements Factory<AnalyticsEventMapper> {
    private static final AnalyticsEventMapperFactory INSTANCE = new AnalyticsEventMapperFactory();

    @Override
    public AnalyticsEventMapper get() {
        return new AnalyticsEventMapper();
    }

    public static Factory<AnalyticsEventMapper> create() {
        return INSTANCE;
    }
}
