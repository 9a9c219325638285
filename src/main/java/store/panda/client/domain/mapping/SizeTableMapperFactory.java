/*
 * Supplies a new SizeTableMapper on every get(). The factory keeps no state, so create() returns
 * one shared instance.
 */
package store.panda.client.domain.mapping;

import dagger.internal.Factory;

public final class SizeTableMapperFactory implements Factory<SizeTableMapper> {
    private static final SizeTableMapperFactory INSTANCE = new SizeTableMapperFactory();

    @Override
    public SizeTableMapper get() {
        return new SizeTableMapper();
    }

    public static Factory<SizeTableMapper> create() {
        return INSTANCE;
    }
}
