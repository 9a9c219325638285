/*
 * Dagger factory for PhoneVerificationPresenter. Each get asks the listener provider for a
 * PhoneVerificationListener and passes it to a new presenter's constructor. It then runs the
 * members injector on that presenter and returns it. create is a static shortcut for the
 * constructor.
 */
package store.panda.client.presentation.screens.phoneverification;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.presentation.delegates.login.PhoneVerificationListener;

public final class PhoneVerificationPresenter_Factory implements Factory<PhoneVerificationPresenter> {
    private final MembersInjector<PhoneVerificationPresenter> membersInjector;

    private final Provider<PhoneVerificationListener> phoneVerificationListenerProvider;

    public PhoneVerificationPresenter_Factory(
            MembersInjector<PhoneVerificationPresenter> membersInjector,
            Provider<PhoneVerificationListener> phoneVerificationListenerProvider) {
        // These asserts only take effect with JVM assertions enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert phoneVerificationListenerProvider != null;
        this.phoneVerificationListenerProvider = phoneVerificationListenerProvider;
    }

    @Override
    public PhoneVerificationPresenter get() {
        // A new presenter is built on every call, so callers needing one shared instance must
        // scope it elsewhere. Members injection runs after construction, so any injected fields
        // are set before the presenter is returned.
        return MembersInjectors.injectMembers(
                membersInjector, new PhoneVerificationPresenter(phoneVerificationListenerProvider.get()));
    }

    public static Factory<PhoneVerificationPresenter> create(
            MembersInjector<PhoneVerificationPresenter> membersInjector,
            Provider<PhoneVerificationListener> phoneVerificationListenerProvider) {
        return new PhoneVerificationPresenter_Factory(membersInjector, phoneVerificationListenerProvider);
    }
}
