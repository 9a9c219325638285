/*
 * Dagger members injector that fills the presenter field of the phone verification screen. create
 * wraps a presenter provider, and each injectMembers call asks that provider for a presenter and
 * stores it on the given activity.
 */
package store.panda.client.presentation.screens.phoneverification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneVerificationActivity_MembersInjector implements MembersInjector<PhoneVerificationActivity> {
    private final Provider<PhoneVerificationPresenter> verificationPresenterProvider;

    public PhoneVerificationActivity_MembersInjector(Provider<PhoneVerificationPresenter> verificationPresenterProvider) {
        // The assert only runs when the JVM has assertions enabled, so the null check is skipped
        // otherwise.
        assert verificationPresenterProvider != null;
        this.verificationPresenterProvider = verificationPresenterProvider;
    }

    public static MembersInjector<PhoneVerificationActivity> create(Provider<PhoneVerificationPresenter> verificationPresenterProvider) {
        return new PhoneVerificationActivity_MembersInjector(verificationPresenterProvider);
    }

    @Override
    public void injectMembers(PhoneVerificationActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is called once per injection. Whether the activity gets a fresh
            // presenter or a shared one depends on how the provider is bound.
            instance.verificationPresenter = this.verificationPresenterProvider.get();
        }
    }
}
