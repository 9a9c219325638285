/*
 * Supplies a new HelpSearchResultMapper on every get(). The factory holds no state, so create()
 * returns one shared instance.
 */
package store.panda.client.domain.mapping;

import dagger.internal.Factory;

public final class HelpSearchResultMapperFactory implements Factory<HelpSearchResultMapper> {
    private static final HelpSearchResultMapperFactory INSTANCE = new HelpSearchResultMapperFactory();

    @Override
    public HelpSearchResultMapper get() {
        return new HelpSearchResultMapper();
    }

    public static Factory<HelpSearchResultMapper> create() {
        return INSTANCE;
    }
}
