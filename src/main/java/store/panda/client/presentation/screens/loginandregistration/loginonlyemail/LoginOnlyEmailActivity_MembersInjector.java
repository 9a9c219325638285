/*
 * Sets the loginPresenter field of a LoginOnlyEmailActivity to a LoginOnlyEmailPresenter drawn
 * from the provider, and rejects a null activity with NullPointerException.
 */
package store.panda.client.presentation.screens.loginandregistration.loginonlyemail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginOnlyEmailActivity_MembersInjector implements MembersInjector<LoginOnlyEmailActivity> {
  private final Provider<LoginOnlyEmailPresenter> loginOnlyEmailPresenterProvider;

  public LoginOnlyEmailActivity_MembersInjector(
      Provider<LoginOnlyEmailPresenter> loginOnlyEmailPresenterProvider) {
    assert loginOnlyEmailPresenterProvider != null;
    this.loginOnlyEmailPresenterProvider = loginOnlyEmailPresenterProvider;
  }

  public static MembersInjector<LoginOnlyEmailActivity> create(
      Provider<LoginOnlyEmailPresenter> loginOnlyEmailPresenterProvider) {
    return new LoginOnlyEmailActivity_MembersInjector(loginOnlyEmailPresenterProvider);
  }

  @Override
  public void injectMembers(LoginOnlyEmailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A value is requested from the provider on every injection, so whether activities share a
    // presenter is up to the provider's binding.
    instance.loginPresenter = loginOnlyEmailPresenterProvider.get();
  }
}
