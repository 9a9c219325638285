/*
 * Supplies a PandaVerificationController built by LibverifyModule.provideLibverifyController from
 * a Context. Creating the factory resolves nothing. Each get() fetches a Context and makes a fresh
 * module call, and a null result is rejected.
 */
package store.panda.client.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import store.panda.client.presentation.delegates.login.PandaVerificationController;

public final class ProvideScreenDelegateFactory implements Factory<PandaVerificationController> {
    private final LibverifyModule module;

    /**
     * Deferred until get(), so the Context used is whatever the provider returns at that moment.
     */
    private final Provider<Context> context;

    public ProvideScreenDelegateFactory(LibverifyModule module, Provider<Context> context) {
        assert module != null;
        this.module = module;
        assert context != null;
        this.context = context;
    }

    @Override
    public PandaVerificationController get() {
        return provideScreenDelegate();
    }

    public PandaVerificationController provideScreenDelegate() {
        // A null controller from the module raises a NullPointerException with the message below.
        return Preconditions.checkNotNull(module.provideLibverifyController(context.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PandaVerificationController> create(LibverifyModule module, Provider<Context> context) {
        return new ProvideScreenDelegateFactory(module, context);
    }
}
