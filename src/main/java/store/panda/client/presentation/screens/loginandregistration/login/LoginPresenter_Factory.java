/*
 * Dagger factory that builds a LoginPresenter from six providers, one per constructor argument,
 * then runs the members injector on the new instance. Each get call pulls values from every
 * provider and constructs a new presenter. Whether those values are shared between presenters
 * depends on how the providers are bound. The static create method is a shorthand for the
 * constructor.
 */
package store.panda.client.presentation.screens.loginandregistration.login;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.CountryUseCase;
import store.panda.client.domain.usecase.DiscountInteractor;
import store.panda.client.domain.usecase.WebimChatManager;
import store.panda.client.presentation.delegates.login.PhoneVerificationListener;
import store.panda.client.presentation.util.SocialAuthManager;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * Applied after construction, so any field or method injection on LoginPresenter runs on top of
   * the constructor arguments.
   */
  private final MembersInjector<LoginPresenter> membersInjector;

  private final Provider<PhoneVerificationListener> phoneVerificationListenerProvider;

  private final Provider<WebimChatManager> webimChatManagerProvider;

  private final Provider<CountryUseCase> countryInfoProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<DiscountInteractor> discountInteractorProvider;

  private final Provider<SocialAuthManager> socialNetworkManagerProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<PhoneVerificationListener> phoneVerificationListenerProvider,
      Provider<WebimChatManager> webimChatManagerProvider,
      Provider<CountryUseCase> countryInfoProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<DiscountInteractor> discountInteractorProvider,
      Provider<SocialAuthManager> socialNetworkManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider goes
    // unnoticed until get dereferences it and throws NullPointerException.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert phoneVerificationListenerProvider != null;
    this.phoneVerificationListenerProvider = phoneVerificationListenerProvider;
    assert webimChatManagerProvider != null;
    this.webimChatManagerProvider = webimChatManagerProvider;
    assert countryInfoProvider != null;
    this.countryInfoProvider = countryInfoProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert discountInteractorProvider != null;
    this.discountInteractorProvider = discountInteractorProvider;
    assert socialNetworkManagerProvider != null;
    this.socialNetworkManagerProvider = socialNetworkManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    // Arguments follow the LoginPresenter constructor order: phone verification listener, chat
    // manager, country, account service, discount, social manager. Because each type differs, a
    // mismatch fails to compile.
    return MembersInjectors.injectMembers(
        membersInjector,
        new LoginPresenter(
            phoneVerificationListenerProvider.get(),
            webimChatManagerProvider.get(),
            countryInfoProvider.get(),
            accountServiceProvider.get(),
            discountInteractorProvider.get(),
            socialNetworkManagerProvider.get()));
  }

  /**
   * Equivalent to calling the constructor, returned as the Factory interface.
   */
  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<PhoneVerificationListener> phoneVerificationListenerProvider,
      Provider<WebimChatManager> webimChatManagerProvider,
      Provider<CountryUseCase> countryInfoProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<DiscountInteractor> discountInteractorProvider,
      Provider<SocialAuthManager> socialNetworkManagerProvider) {
    return new LoginPresenter_Factory(
        membersInjector,
        phoneVerificationListenerProvider,
        webimChatManagerProvider,
        countryInfoProvider,
        accountServiceProvider,
        discountInteractorProvider,
        socialNetworkManagerProvider);
  }
}
