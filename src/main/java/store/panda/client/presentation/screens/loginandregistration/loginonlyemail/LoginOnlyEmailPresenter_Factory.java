/*
 * Dagger factory for LoginOnlyEmailPresenter: each get builds a new presenter from the account
 * service and chat manager providers, in constructor order, and then applies the members injector
 * to it. The constructor asserts check the providers for null only when assertions are enabled,
 * and create simply calls the constructor.
 */
package store.panda.client.presentation.screens.loginandregistration.loginonlyemail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.WebimChatManager;

public final class LoginOnlyEmailPresenter_Factory implements Factory<LoginOnlyEmailPresenter> {
  private final MembersInjector<LoginOnlyEmailPresenter> membersInjector;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<WebimChatManager> webimChatManagerProvider;

  public LoginOnlyEmailPresenter_Factory(
      MembersInjector<LoginOnlyEmailPresenter> membersInjector,
      Provider<AccountService> accountServiceProvider,
      Provider<WebimChatManager> webimChatManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert webimChatManagerProvider != null;
    this.webimChatManagerProvider = webimChatManagerProvider;
  }

  @Override
  public LoginOnlyEmailPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new LoginOnlyEmailPresenter(
            accountServiceProvider.get(),
            webimChatManagerProvider.get()));
  }

  public static Factory<LoginOnlyEmailPresenter> create(
      MembersInjector<LoginOnlyEmailPresenter> membersInjector,
      Provider<AccountService> accountServiceProvider,
      Provider<WebimChatManager> webimChatManagerProvider) {
    return new LoginOnlyEmailPresenter_Factory(
        membersInjector, accountServiceProvider, webimChatManagerProvider);
  }
}
