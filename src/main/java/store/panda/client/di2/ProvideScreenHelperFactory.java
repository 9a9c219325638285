package store.panda.client.di2;

import dagger.a.c_2;
import dagger.a.g_2;

import javax.a.a_2;

import store.panda.client.presentation.delegates.login.PandaVerificationController;
import store.panda.client.presentation.delegates.login.PhoneVerificationListener;

/**
 * Supplies the PhoneVerificationListener that LibverifyModule builds around a
 * PandaVerificationController.
 */
public final class ProvideScreenHelperFactory implements c_2<PhoneVerificationListener> {
    private final LibverifyModule module;

    private final a_2<PandaVerificationController> screenDelegate;

    public ProvideScreenHelperFactory(LibverifyModule module, a_2<PandaVerificationController> screenDelegate) {
        assert module != null;
        this.module = module;
        assert screenDelegate != null;
        this.screenDelegate = screenDelegate;
    }

    @Override
    public PhoneVerificationListener a() {
        return provideScreenHelper();
    }

    /**
     * The controller is asked for on every call, so sharing it between calls depends on how
     * screenDelegate is bound.
     */
    public PhoneVerificationListener provideScreenHelper() {
        return g_2.a(module.provideLibverifyDelegate(screenDelegate.a()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static c_2<PhoneVerificationListener> create(LibverifyModule module, a_2<PandaVerificationController> screenDelegate) {
        return new ProvideScreenHelperFactory(module, screenDelegate);
    }
}
