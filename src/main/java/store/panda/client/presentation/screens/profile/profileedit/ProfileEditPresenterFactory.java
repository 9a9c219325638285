/*
 * Builds ProfileEditPresenter instances for Dagger. Each get() call asks the three providers for
 * the constructor arguments, constructs a new presenter, and then passes it through the members
 * injector so that injected fields are set before it is returned. create is a static shortcut for
 * the constructor.
 */
package store.panda.client.presentation.screens.profile.profileedit;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.domain.usecase.CountryUseCase;
import store.panda.client.domain.usecase.ProfileRepository;
import store.panda.client.presentation.delegates.login.PhoneVerificationListener;

public final class ProfileEditPresenterFactory implements Factory<ProfileEditPresenter> {
    /**
     * Runs after construction, so fields it sets are not yet available inside the presenter's
     * constructor.
     */
    private final MembersInjector<ProfileEditPresenter> presenterMembersInjector;
    private final Provider<PhoneVerificationListener> phoneVerificationListenerProvider;
    private final Provider<ProfileRepository> profileUseCaseProvider;
    private final Provider<CountryUseCase> countryUseCaseProvider;

    public ProfileEditPresenterFactory(MembersInjector<ProfileEditPresenter> presenterMembersInjector,
                                       Provider<PhoneVerificationListener> phoneVerificationListenerProvider,
                                       Provider<ProfileRepository> profileUseCaseProvider,
                                       Provider<CountryUseCase> countryUseCaseProvider) {
        // These asserts only run when assertions are enabled; otherwise a null provider is stored
        // and fails at the first get().
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert phoneVerificationListenerProvider != null;
        this.phoneVerificationListenerProvider = phoneVerificationListenerProvider;
        assert profileUseCaseProvider != null;
        this.profileUseCaseProvider = profileUseCaseProvider;
        assert countryUseCaseProvider != null;
        this.countryUseCaseProvider = countryUseCaseProvider;
    }

    @Override
    public ProfileEditPresenter get() {
        // Argument order must match the presenter constructor: listener, profile repository,
        // country use case. No instance is cached, so each call yields a separate presenter.
        return MembersInjectors.injectMembers(presenterMembersInjector, new ProfileEditPresenter(
                phoneVerificationListenerProvider.get(), profileUseCaseProvider.get(), countryUseCaseProvider.get()));
    }

    public static Factory<ProfileEditPresenter> create(
            MembersInjector<ProfileEditPresenter> presenterMembersInjector,
            Provider<PhoneVerificationListener> phoneVerificationListenerProvider,
            Provider<ProfileRepository> profileUseCaseProvider,
            Provider<CountryUseCase> countryUseCaseProvider) {
        return new ProfileEditPresenterFactory(presenterMembersInjector, phoneVerificationListenerProvider, profileUseCaseProvider, countryUseCaseProvider);
    }
}
