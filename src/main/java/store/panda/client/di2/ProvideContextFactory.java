package store.panda.client.di2;

import android.content.Context;

import dagger.a.c_2;
import dagger.a.g_2;

/**
 * Supplies the Context returned by ActivityModule.provideContext.
 */
public final class ProvideContextFactory implements c_2<Context> {
    private final ActivityModule module;

    public ProvideContextFactory(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Context a() {
        return provideContext();
    }

    /**
     * Nothing is cached here; each call goes back to the module.
     */
    public Context provideContext() {
        return g_2.a(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static c_2<Context> create(ActivityModule module) {
        return new ProvideContextFactory(module);
    }
}
