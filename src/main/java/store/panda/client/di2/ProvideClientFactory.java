package store.panda.client.di2;

import com.h.a.b_2;

import dagger.a.c_2;
import dagger.a.g_2;

/**
 * Supplies the b_2 returned by ActivityModule.provideNavigator.
 */
public final class ProvideClientFactory implements c_2<b_2> {
    private final ActivityModule module;

    public ProvideClientFactory(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public b_2 a() {
        return provideClient();
    }

    /**
     * Nothing is cached here; every call asks the module again.
     */
    public b_2 provideClient() {
        return g_2.a(module.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static c_2<b_2> create(ActivityModule module) {
        return new ProvideClientFactory(module);
    }
}
