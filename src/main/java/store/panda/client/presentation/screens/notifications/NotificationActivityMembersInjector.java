/*
 * Sets the presenter field of a NotificationActivity from a provider whenever injectMembers() is
 * called. create() is a thin wrapper over the constructor.
 */
package store.panda.client.presentation.screens.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationActivityMembersInjector implements MembersInjector<NotificationActivity> {
  private final Provider<NotificationPresenter> presenterProvider;

  public NotificationActivityMembersInjector(Provider<NotificationPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationActivity> create(Provider<NotificationPresenter> presenterProvider) {
    return new NotificationActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationActivity instance) {
    // Rejects null with an explicit message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly, so the field cannot be private. Repeated injection replaces the
    // presenter with the provider's next value.
    instance.presenter = presenterProvider.get();
  }
}
