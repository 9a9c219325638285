/*
 * Adapts AppModule.provideContext to Dagger's Factory<Context> contract. Each get() fetches the
 * current Application from its provider, passes it to the module and returns the result. A null
 * result makes it throw a NullPointerException, and no instance is cached here.
 */
package store.panda.client.di2;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideAppContextFactory implements Factory<Context> {
    private final AppModule module;

    private final Provider<Application> application;

    /**
     * Assertions run only when the JVM enables them; otherwise null arguments go unnoticed until
     * get() dereferences them.
     */
    public ProvideAppContextFactory(AppModule module, Provider<Application> application) {
        assert module != null;
        this.module = module;
        assert application != null;
        this.application = application;
    }

    @Override
    public Context get() {
        return provideAppContext();
    }

    public Context provideAppContext() {
        return Preconditions.checkNotNull(module.provideContext(application.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(AppModule module, Provider<Application> application) {
        return new ProvideAppContextFactory(module, application);
    }
}
