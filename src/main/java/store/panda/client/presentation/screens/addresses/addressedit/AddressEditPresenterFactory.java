/*
 * Builds AddressEditPresenter instances on demand. Each get() takes a value from each of five
 * providers and passes them to the presenter constructor. It then runs the members injector on the
 * new presenter before returning it. Neither create() nor the constructor calls any provider, so
 * dependencies are resolved only when a presenter is requested.
 */
package store.panda.client.presentation.screens.addresses.addressedit;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.CountryUseCase;
import store.panda.client.domain.usecase.DeliveryRepository;
import store.panda.client.domain.usecase.ProfileRepository;
import store.panda.client.presentation.delegates.login.PhoneVerificationListener;

public final class AddressEditPresenterFactory implements Factory<AddressEditPresenter> {
  /**
   * Applied after construction, so its fields are set only once the constructor has finished, and
   * the constructor cannot rely on them.
   */
  private final MembersInjector<AddressEditPresenter> membersInjector;

  private final Provider<PhoneVerificationListener> phoneVerificationListenerProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<CountryUseCase> addressUseCaseProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<DeliveryRepository> deliveryRepositoryProvider;

  public AddressEditPresenterFactory(
      MembersInjector<AddressEditPresenter> membersInjector,
      Provider<PhoneVerificationListener> phoneVerificationListenerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<CountryUseCase> addressUseCaseProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<DeliveryRepository> deliveryRepositoryProvider) {
    // These asserts reject null providers only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert phoneVerificationListenerProvider != null;
    this.phoneVerificationListenerProvider = phoneVerificationListenerProvider;
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
    assert addressUseCaseProvider != null;
    this.addressUseCaseProvider = addressUseCaseProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert deliveryRepositoryProvider != null;
    this.deliveryRepositoryProvider = deliveryRepositoryProvider;
  }

  @Override
  public AddressEditPresenter get() {
    // This class caches nothing, so two calls to get() build two separate presenters.
    return createPresenter();
  }

  public AddressEditPresenter createPresenter() {
    // Arguments are positional and must follow the constructor's parameter order: listener,
    // profile repository, country use case, account service, delivery repository. injectMembers
    // hands back the same instance it injected.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AddressEditPresenter(
            phoneVerificationListenerProvider.get(),
            profileRepositoryProvider.get(),
            addressUseCaseProvider.get(),
            accountServiceProvider.get(),
            deliveryRepositoryProvider.get()));
  }

  public static Factory<AddressEditPresenter> create(
      MembersInjector<AddressEditPresenter> membersInjector,
      Provider<PhoneVerificationListener> phoneVerificationListenerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<CountryUseCase> addressUseCaseProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<DeliveryRepository> deliveryRepositoryProvider) {
    return new AddressEditPresenterFactory(
        membersInjector,
        phoneVerificationListenerProvider,
        profileRepositoryProvider,
        addressUseCaseProvider,
        accountServiceProvider,
        deliveryRepositoryProvider);
  }
}
