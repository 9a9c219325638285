/*
 * One shared factory instance returns a fresh LongHolder on every get(), so callers never share a
 * holder through it.
 */
package store.panda.client.domain.usecase;

import dagger.internal.Factory;

public final class ProviderFactory implements Factory<LongHolder> {
    private static final ProviderFactory INSTANCE = new ProviderFactory();

    @Override
    public LongHolder get() {
        return new LongHolder();
    }

    public static Factory<LongHolder> create() {
        return INSTANCE;
    }
}
