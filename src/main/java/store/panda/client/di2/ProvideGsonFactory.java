package store.panda.client.di2;

import com.google.gson.Gson;

import dagger.a.c_2;
import dagger.a.g_2;

/**
 * Supplies the Gson returned by NetworkModule.provideGson.
 */
public final class ProvideGsonFactory implements c_2<Gson> {
    private final NetworkModule module;

    public ProvideGsonFactory(NetworkModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Gson a() {
        return provideGson();
    }

    /**
     * Every call asks the module again; this class keeps no instance.
     */
    public Gson provideGson() {
        return g_2.a(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static c_2<Gson> create(NetworkModule module) {
        return new ProvideGsonFactory(module);
    }
}
