/*
 * Dagger factory for RestorePasswordPresenter. get() builds the presenter from the account service
 * provider and then runs the members injector on it. create() wraps both collaborators in a new
 * factory.
 */
package store.panda.client.presentation.screens.loginandregistration.restorepassword;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.AccountService;

public final class RestorePasswordPresenter_Factory
    implements Factory<RestorePasswordPresenter> {
  private final MembersInjector<RestorePasswordPresenter> membersInjector;

  private final Provider<AccountService> accountServiceProvider;

  public RestorePasswordPresenter_Factory(
      MembersInjector<RestorePasswordPresenter> membersInjector,
      Provider<AccountService> accountServiceProvider) {
    // These asserts only take effect when assertions are enabled at runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public RestorePasswordPresenter get() {
    // Constructor injection comes first and field injection second, on the same instance.
    return MembersInjectors.injectMembers(
        membersInjector, new RestorePasswordPresenter(accountServiceProvider.get()));
  }

  public static Factory<RestorePasswordPresenter> create(
      MembersInjector<RestorePasswordPresenter> membersInjector,
      Provider<AccountService> accountServiceProvider) {
    return new RestorePasswordPresenter_Factory(membersInjector, accountServiceProvider);
  }
}
