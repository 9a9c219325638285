/*
 * Wraps ActivityModule.provideContext as a Factory<Context>; get() goes straight to the module
 * each time and rejects a null result.
 */
package store.panda.client.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideContextFactory implements Factory<Context> {
    private final ActivityModule module;

    public ProvideContextFactory(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext();
    }

    public Context provideContext() {
        return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns a fresh factory bound to the given module; it holds no other state.
     */
    public static Factory<Context> create(ActivityModule module) {
        return new ProvideContextFactory(module);
    }
}
