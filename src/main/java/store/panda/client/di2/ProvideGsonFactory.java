/*
 * Turns NetworkModule.provideGson into a Factory<Gson> whose get() calls the module on every
 * request, so whether one Gson is shared depends on the module or on any wrapping around this
 * factory, not on this class.
 */
package store.panda.client.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideGsonFactory implements Factory<Gson> {
    private final NetworkModule module;

    public ProvideGsonFactory(NetworkModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Gson get() {
        return provideGson();
    }

    public Gson provideGson() {
        return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Gson> create(NetworkModule module) {
        return new ProvideGsonFactory(module);
    }
}
