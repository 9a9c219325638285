/*
 * Sets the presenter field of a NotificationSettingsActivity from a Dagger Provider. create or the
 * constructor stores the provider, and injectMembers draws one presenter from it per call and
 * writes it into the given activity.
 */
package store.panda.client.presentation.screens.aboutapp.screens.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationSettingsActivity_MembersInjector
    implements MembersInjector<NotificationSettingsActivity> {
  private final Provider<NotificationSettingsPresenter> presenterProvider;

  public NotificationSettingsActivity_MembersInjector(
      Provider<NotificationSettingsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationSettingsActivity> create(
      Provider<NotificationSettingsPresenter> presenterProvider) {
    return new NotificationSettingsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationSettingsActivity instance) {
    // A null activity is refused with NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
