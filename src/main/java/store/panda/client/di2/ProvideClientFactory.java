/*
 * Exposes a no-argument ActivityModule provider method as a Dagger Factory, so every get() call
 * invokes the module method again with no caching in this class.
 */
package store.panda.client.di2;

import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the RxPermissions returned by ActivityModule.provideNavigator.
 */
public final class ProvideClientFactory implements Factory<RxPermissions> {
    private final ActivityModule module;

    public ProvideClientFactory(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public RxPermissions get() {
        return provideClient();
    }

    public RxPermissions provideClient() {
        // A null from the module is turned into a NullPointerException carrying the message below
        // instead of being handed on.
        return Preconditions.checkNotNull(module.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RxPermissions> create(ActivityModule module) {
        return new ProvideClientFactory(module);
    }
}
