/*
 * Fills the activity's two injected fields, the presenter and the permission helper, from two
 * providers. Each injectMembers call fetches a fresh value from both providers.
 */
package store.panda.client.presentation.screens.loginandregistration.registration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
  private final Provider<RegistrationPresenter> registrationPresenterProvider;

  private final Provider<com.tbruyelle.rxpermissions.RxPermissions> rxPermissionsProvider;

  public RegistrationActivity_MembersInjector(
      Provider<RegistrationPresenter> registrationPresenterProvider,
      Provider<com.tbruyelle.rxpermissions.RxPermissions> rxPermissionsProvider) {
    // Java assert statements run only when assertions are enabled, so a null provider is not
    // rejected here otherwise.
    assert registrationPresenterProvider != null;
    this.registrationPresenterProvider = registrationPresenterProvider;
    assert rxPermissionsProvider != null;
    this.rxPermissionsProvider = rxPermissionsProvider;
  }

  public static MembersInjector<RegistrationActivity> create(
      Provider<RegistrationPresenter> registrationPresenterProvider,
      Provider<com.tbruyelle.rxpermissions.RxPermissions> rxPermissionsProvider) {
    return new RegistrationActivity_MembersInjector(
        registrationPresenterProvider, rxPermissionsProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    // A null target is rejected with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.registrationPresenter = registrationPresenterProvider.get();
    instance.rxPermissions = rxPermissionsProvider.get();
  }
}
