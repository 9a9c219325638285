/*
 * Turns a PandaVerificationController into a PhoneVerificationListener by passing it to
 * LibverifyModule.provideLibverifyDelegate. The only dependency is the controller provider, which
 * is stored at construction and queried again on every get(). Each call therefore makes its own
 * module call, and this class holds nothing between calls.
 */
package store.panda.client.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import store.panda.client.presentation.delegates.login.PandaVerificationController;
import store.panda.client.presentation.delegates.login.PhoneVerificationListener;

public final class ProvideScreenHelperFactory implements Factory<PhoneVerificationListener> {
    private final LibverifyModule module;

    private final Provider<PandaVerificationController> pandaVerificationController;

    /**
     * Assertions reject null arguments only when enabled; otherwise a null module or provider
     * fails at the first get().
     */
    public ProvideScreenHelperFactory(LibverifyModule module, Provider<PandaVerificationController> pandaVerificationController) {
        assert module != null;
        this.module = module;
        assert pandaVerificationController != null;
        this.pandaVerificationController = pandaVerificationController;
    }

    @Override
    public PhoneVerificationListener get() {
        return provideScreenHelper();
    }

    /**
     * The controller is asked for on every call, so sharing it between calls depends on how
     * pandaVerificationController is bound.
     */
    public PhoneVerificationListener provideScreenHelper() {
        // A null listener from the module triggers a NullPointerException with the message below
        // instead of being returned.
        return Preconditions.checkNotNull(module.provideLibverifyDelegate(pandaVerificationController.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same two arguments as the constructor; returns a new factory on each call.
     */
    public static Factory<PhoneVerificationListener> create(LibverifyModule module, Provider<PandaVerificationController> pandaVerificationController) {
        return new ProvideScreenHelperFactory(module, pandaVerificationController);
    }
}
