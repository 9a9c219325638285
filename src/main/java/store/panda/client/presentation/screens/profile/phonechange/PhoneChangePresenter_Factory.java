package store.panda.client.presentation.screens.profile.phonechange;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.CountryUseCase;
import store.panda.client.domain.usecase.DeliveryRepository;
import store.panda.client.presentation.delegates.login.PhoneVerificationListener;

/**
 * Builds the presenter from four providers, then runs the members injector on it. Constructor-only
 * dependencies must still pass through that injector.
 */
public final class PhoneChangePresenter_Factory implements Factory<PhoneChangePresenter> {
  private final MembersInjector<PhoneChangePresenter> presenterMembersInjector;

  private final Provider<PhoneVerificationListener> delegateProvider;

  private final Provider<CountryUseCase> countryRepositoryProvider;

  private final Provider<AccountService> phoneCheckUseCaseProvider;

  private final Provider<DeliveryRepository> changePhoneUseCaseProvider;

  public PhoneChangePresenter_Factory(
      MembersInjector<PhoneChangePresenter> presenterMembersInjector,
      Provider<PhoneVerificationListener> delegateProvider,
      Provider<CountryUseCase> countryRepositoryProvider,
      Provider<AccountService> phoneCheckUseCaseProvider,
      Provider<DeliveryRepository> changePhoneUseCaseProvider) {
    // Asserts run only with assertions enabled. Without them a null provider surfaces as an
    // exception in get().
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert delegateProvider != null;
    this.delegateProvider = delegateProvider;
    assert countryRepositoryProvider != null;
    this.countryRepositoryProvider = countryRepositoryProvider;
    assert phoneCheckUseCaseProvider != null;
    this.phoneCheckUseCaseProvider = phoneCheckUseCaseProvider;
    assert changePhoneUseCaseProvider != null;
    this.changePhoneUseCaseProvider = changePhoneUseCaseProvider;
  }

  @Override
  public PhoneChangePresenter get() {
    return MembersInjectors.injectMembers(
        presenterMembersInjector,
        new PhoneChangePresenter(
            delegateProvider.get(),
            countryRepositoryProvider.get(),
            phoneCheckUseCaseProvider.get(),
            changePhoneUseCaseProvider.get()));
  }

  /**
   * Static entry point that is equivalent to the constructor and keeps the same argument order.
   */
  public static Factory<PhoneChangePresenter> create(
      MembersInjector<PhoneChangePresenter> presenterMembersInjector,
      Provider<PhoneVerificationListener> delegateProvider,
      Provider<CountryUseCase> countryRepositoryProvider,
      Provider<AccountService> phoneCheckUseCaseProvider,
      Provider<DeliveryRepository> changePhoneUseCaseProvider) {
    return new PhoneChangePresenter_Factory(
        presenterMembersInjector,
        delegateProvider,
        countryRepositoryProvider,
        phoneCheckUseCaseProvider,
        changePhoneUseCaseProvider);
  }
}
