/*
 * Dagger members injector for RestorePasswordActivity. It sets the activity's presenter field from
 * a provider, so that field must be visible within the package. Injection has to run before the
 * activity uses the presenter.
 */
package store.panda.client.presentation.screens.loginandregistration.restorepassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestorePasswordActivity_MembersInjector
    implements MembersInjector<RestorePasswordActivity> {
  private final Provider<RestorePasswordPresenter> restorePasswordPresenterProvider;

  public RestorePasswordActivity_MembersInjector(
      Provider<RestorePasswordPresenter> restorePasswordPresenterProvider) {
    assert restorePasswordPresenterProvider != null;
    this.restorePasswordPresenterProvider = restorePasswordPresenterProvider;
  }

  public static MembersInjector<RestorePasswordActivity> create(
      Provider<RestorePasswordPresenter> restorePasswordPresenterProvider) {
    return new RestorePasswordActivity_MembersInjector(restorePasswordPresenterProvider);
  }

  @Override
  public void injectMembers(RestorePasswordActivity instance) {
    // Rejects null explicitly because the target is dereferenced immediately below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new provider value is fetched on each injection.
    instance.restorePasswordPresenter = restorePasswordPresenterProvider.get();
  }
}
