/*
 * Builds a RegistrationPresenter for Dagger's dependency graph. Each get() pulls a fresh value
 * from the three providers and passes them to the presenter constructor in this order: phone
 * verification listener, country use case, account service. It then hands the new instance to the
 * members injector, so field injection runs after construction. create() is the static entry point
 * that wires the four collaborators into a factory.
 */
package store.panda.client.presentation.screens.loginandregistration.registration;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.CountryUseCase;
import store.panda.client.presentation.delegates.login.PhoneVerificationListener;

public final class RegistrationPresenter_Factory implements Factory<RegistrationPresenter> {
  /**
   * Applied after construction, so any injected fields on the presenter are set on top of the
   * constructor arguments.
   */
  private final MembersInjector<RegistrationPresenter> membersInjector;

  private final Provider<PhoneVerificationListener> phoneVerificationListenerProvider;

  private final Provider<CountryUseCase> countryUseCaseProvider;

  private final Provider<AccountService> accountInteractorProvider;

  public RegistrationPresenter_Factory(
      MembersInjector<RegistrationPresenter> membersInjector,
      Provider<PhoneVerificationListener> phoneVerificationListenerProvider,
      Provider<CountryUseCase> countryUseCaseProvider,
      Provider<AccountService> accountInteractorProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
    // stored as is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert phoneVerificationListenerProvider != null;
    this.phoneVerificationListenerProvider = phoneVerificationListenerProvider;
    assert countryUseCaseProvider != null;
    this.countryUseCaseProvider = countryUseCaseProvider;
    assert accountInteractorProvider != null;
    this.accountInteractorProvider = accountInteractorProvider;
  }

  @Override
  public RegistrationPresenter get() {
    // The providers are asked for values on every call, so whether instances are shared depends on
    // how each provider is scoped.
    return MembersInjectors.injectMembers(
        membersInjector,
        new RegistrationPresenter(
            phoneVerificationListenerProvider.get(), countryUseCaseProvider.get(), accountInteractorProvider.get()));
  }

  public static Factory<RegistrationPresenter> create(
      MembersInjector<RegistrationPresenter> membersInjector,
      Provider<PhoneVerificationListener> phoneVerificationListenerProvider,
      Provider<CountryUseCase> countryUseCaseProvider,
      Provider<AccountService> accountInteractorProvider) {
    return new RegistrationPresenter_Factory(
        membersInjector, phoneVerificationListenerProvider, countryUseCaseProvider, accountInteractorProvider);
  }
}
