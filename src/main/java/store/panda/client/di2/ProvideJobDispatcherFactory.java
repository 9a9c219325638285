/*
 * Resolves a FirebaseJobDispatcher lazily. The constructor only records the AppModule and the
 * Context provider, and each get() forwards to provideJobDispatcher, which pulls a Context and
 * passes it to the module.
 */
package store.panda.client.di2;

import android.content.Context;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the FirebaseJobDispatcher built by AppModule.provideJobDispatcher from a Context.
 */
public final class ProvideJobDispatcherFactory implements Factory<FirebaseJobDispatcher> {
    private final AppModule module;

    /**
     * Held as a Provider rather than a Context, so the lookup is deferred until a dispatcher is
     * actually requested.
     */
    private final Provider<Context> context;

    public ProvideJobDispatcherFactory(AppModule module, Provider<Context> context) {
        assert module != null;
        this.module = module;
        assert context != null;
        this.context = context;
    }

    @Override
    public FirebaseJobDispatcher get() {
        return provideJobDispatcher();
    }

    /**
     * The Context is asked for anew on every call; this class keeps no FirebaseJobDispatcher.
     */
    public FirebaseJobDispatcher provideJobDispatcher() {
        // Preconditions.checkNotNull throws a NullPointerException with the given message if the
        // module hands back null.
        return Preconditions.checkNotNull(module.provideJobDispatcher(context.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FirebaseJobDispatcher> create(AppModule module, Provider<Context> context) {
        return new ProvideJobDispatcherFactory(module, context);
    }
}
