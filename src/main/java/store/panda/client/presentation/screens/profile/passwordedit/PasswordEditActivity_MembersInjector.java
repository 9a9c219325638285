/*
 * Sets the activity's passwordEditPresenter field from a provider, asking the provider again on
 * each injectMembers call. A null activity is refused with a NullPointerException.
 */
package store.panda.client.presentation.screens.profile.passwordedit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordEditActivity_MembersInjector implements MembersInjector<PasswordEditActivity> {
  private final Provider<PasswordEditPresenter> presenterProvider;

  public PasswordEditActivity_MembersInjector(
      Provider<PasswordEditPresenter> presenterProvider) {
    // This is only an assert, so the null check runs only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PasswordEditActivity> create(
      Provider<PasswordEditPresenter> presenterProvider) {
    return new PasswordEditActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PasswordEditActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.passwordEditPresenter = presenterProvider.get();
  }
}
