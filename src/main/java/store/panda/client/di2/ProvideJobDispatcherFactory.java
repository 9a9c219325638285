package store.panda.client.di2;

import android.content.Context;

import com.firebase.jobdispatcher.e_2;

import dagger.a.c_2;
import dagger.a.g_2;

import javax.a.a_2;

/**
 * Supplies the e_2 built by AppModule.provideJobDispatcher from a Context.
 */
public final class ProvideJobDispatcherFactory implements c_2<e_2> {
    private final AppModule module;

    private final a_2<Context> context;

    public ProvideJobDispatcherFactory(AppModule module, a_2<Context> context) {
        assert module != null;
        this.module = module;
        assert context != null;
        this.context = context;
    }

    @Override
    public e_2 a() {
        return provideJobDispatcher();
    }

    /**
     * The Context is asked for anew on every call; this class keeps no e_2.
     */
    public e_2 provideJobDispatcher() {
        return g_2.a(module.provideJobDispatcher(context.a()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static c_2<e_2> create(AppModule module, a_2<Context> context) {
        return new ProvideJobDispatcherFactory(module, context);
    }
}
