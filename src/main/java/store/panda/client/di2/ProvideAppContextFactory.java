package store.panda.client.di2;

import android.app.Application;
import android.content.Context;

import dagger.a.c_2;
import dagger.a.g_2;

import javax.a.a_2;

/**
 * Supplies the Context that AppModule derives from the Application.
 */
public final class ProvideAppContextFactory implements c_2<Context> {
    private final AppModule module;

    private final a_2<Application> application;

    public ProvideAppContextFactory(AppModule module, a_2<Application> application) {
        assert module != null;
        this.module = module;
        assert application != null;
        this.application = application;
    }

    @Override
    public Context a() {
        return provideAppContext();
    }

    /**
     * Asks the application dependency on every call and passes it to module.provideContext.
     */
    public Context provideAppContext() {
        return g_2.a(module.provideContext(application.a()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static c_2<Context> create(AppModule module, a_2<Application> application) {
        return new ProvideAppContextFactory(module, application);
    }
}
