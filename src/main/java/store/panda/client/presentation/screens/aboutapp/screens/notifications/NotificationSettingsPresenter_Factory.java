/*
 * Produces NotificationSettingsPresenter objects for Dagger. get takes one value from the user
 * data repository provider and one from the auth repository provider and constructs the presenter
 * with them in that order. It then applies the members injector before returning the presenter.
 * create is a static shortcut for the constructor.
 */
package store.panda.client.presentation.screens.aboutapp.screens.notifications;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.interactor.AuthRepository;
import store.panda.client.domain.interactor.UserDataRepository;

public final class NotificationSettingsPresenter_Factory implements Factory<NotificationSettingsPresenter> {
  private final MembersInjector<NotificationSettingsPresenter> membersInjector;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public NotificationSettingsPresenter_Factory(
      MembersInjector<NotificationSettingsPresenter> membersInjector,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    // These null checks work only when assertions are enabled. Without them a null provider is
    // kept and fails at get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userDataRepositoryProvider != null;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public NotificationSettingsPresenter get() {
    // The injector runs on the presenter after it is constructed, so any field it sets is not yet
    // available while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new NotificationSettingsPresenter(userDataRepositoryProvider.get(), authRepositoryProvider.get()));
  }

  public static Factory<NotificationSettingsPresenter> create(
      MembersInjector<NotificationSettingsPresenter> membersInjector,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new NotificationSettingsPresenter_Factory(
        membersInjector, userDataRepositoryProvider, authRepositoryProvider);
  }
}
