/*
 * Dagger members injector that assigns PhoneChangeActivity's presenter field, which cannot be a
 * constructor argument because the system creates activities. injectMembers takes a fresh value
 * from the provider on each call and throws NullPointerException for a null activity.
 */
package store.panda.client.presentation.screens.profile.phonechange;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PhoneChangeActivity_MembersInjector implements MembersInjector<PhoneChangeActivity> {
  private final Provider<PhoneChangePresenter> phoneChangePresenterProvider;

  public PhoneChangeActivity_MembersInjector(
      Provider<PhoneChangePresenter> phoneChangePresenterProvider) {
    // The assert has effect only when assertions are enabled.
    assert phoneChangePresenterProvider != null;
    this.phoneChangePresenterProvider = phoneChangePresenterProvider;
  }

  public static MembersInjector<PhoneChangeActivity> create(
      Provider<PhoneChangePresenter> phoneChangePresenterProvider) {
    return new PhoneChangeActivity_MembersInjector(phoneChangePresenterProvider);
  }

  @Override
  public void injectMembers(PhoneChangeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.phoneChangePresenter = phoneChangePresenterProvider.get();
  }
}
