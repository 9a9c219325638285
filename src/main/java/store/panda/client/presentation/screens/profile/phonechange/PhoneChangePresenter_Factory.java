/*
 * Dagger factory for PhoneChangePresenter: it holds one provider per constructor argument plus a
 * members injector. Each get() call builds a new presenter from fresh provider values, then passes
 * it through the members injector for any field or method injection. create() is a static shortcut
 * to the constructor.
 */
package store.panda.client.presentation.screens.profile.phonechange;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.CountryUseCase;
import store.panda.client.domain.usecase.DeliveryRepository;
import store.panda.client.presentation.delegates.login.PhoneVerificationListener;

public final class PhoneChangePresenter_Factory implements Factory<PhoneChangePresenter> {
  /**
   * Applied in get() after construction, so any injected fields or methods are set before the
   * presenter is returned.
   */
  private final MembersInjector<PhoneChangePresenter> presenterMembersInjector;

  private final Provider<PhoneVerificationListener> phoneVerificationListenerProvider;

  private final Provider<CountryUseCase> countryRepositoryProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<DeliveryRepository> deliveryRepositoryProvider;

  /**
   * Every argument is checked with assert, which has effect only when assertions are enabled.
   */
  public PhoneChangePresenter_Factory(
      MembersInjector<PhoneChangePresenter> presenterMembersInjector,
      Provider<PhoneVerificationListener> phoneVerificationListenerProvider,
      Provider<CountryUseCase> countryRepositoryProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<DeliveryRepository> deliveryRepositoryProvider) {
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert phoneVerificationListenerProvider != null;
    this.phoneVerificationListenerProvider = phoneVerificationListenerProvider;
    assert countryRepositoryProvider != null;
    this.countryRepositoryProvider = countryRepositoryProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert deliveryRepositoryProvider != null;
    this.deliveryRepositoryProvider = deliveryRepositoryProvider;
  }

  @Override
  public PhoneChangePresenter get() {
    // The provider values must follow the presenter constructor's parameter order: listener,
    // country use case, account service, delivery repository.
    return MembersInjectors.injectMembers(
        presenterMembersInjector,
        new PhoneChangePresenter(
            phoneVerificationListenerProvider.get(),
            countryRepositoryProvider.get(),
            accountServiceProvider.get(),
            deliveryRepositoryProvider.get()));
  }

  public static Factory<PhoneChangePresenter> create(
      MembersInjector<PhoneChangePresenter> presenterMembersInjector,
      Provider<PhoneVerificationListener> phoneVerificationListenerProvider,
      Provider<CountryUseCase> countryRepositoryProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<DeliveryRepository> deliveryRepositoryProvider) {
    return new PhoneChangePresenter_Factory(
        presenterMembersInjector,
        phoneVerificationListenerProvider,
        countryRepositoryProvider,
        accountServiceProvider,
        deliveryRepositoryProvider);
  }
}
