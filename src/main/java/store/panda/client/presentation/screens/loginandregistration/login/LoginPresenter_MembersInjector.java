/*
 * Fills the loginPresenter field of a LoginActivity with a presenter taken from the provider.
 */
package store.panda.client.presentation.screens.loginandregistration.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> loginPresenterProvider;

  public LoginPresenter_MembersInjector(Provider<LoginPresenter> loginPresenterProvider) {
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> loginPresenterProvider) {
    return new LoginPresenter_MembersInjector(loginPresenterProvider);
  }

  /**
   * Rejects a null activity with NullPointerException before touching the provider; each call asks
   * the provider for a value again.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginPresenter = loginPresenterProvider.get();
  }
}
