package store.panda.client.di2;

import android.content.Context;

import dagger.a.c_2;
import dagger.a.g_2;

import javax.a.a_2;

import store.panda.client.presentation.delegates.login.PandaVerificationController;

/**
 * Supplies the PandaVerificationController built by LibverifyModule.provideLibverifyController
 * from a Context.
 */
public final class ProvideScreenDelegateFactory implements c_2<PandaVerificationController> {
    private final LibverifyModule module;

    private final a_2<Context> context;

    public ProvideScreenDelegateFactory(LibverifyModule module, a_2<Context> context) {
        assert module != null;
        this.module = module;
        assert context != null;
        this.context = context;
    }

    @Override
    public PandaVerificationController a() {
        return provideScreenDelegate();
    }

    /**
     * A new call to the module happens on every request; this class holds no controller.
     */
    public PandaVerificationController provideScreenDelegate() {
        return g_2.a(module.provideLibverifyController(context.a()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static c_2<PandaVerificationController> create(LibverifyModule module, a_2<Context> context) {
        return new ProvideScreenDelegateFactory(module, context);
    }
}
