package store.panda.client.presentation.screens.aboutapp.screens.notifications;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.interactor.AuthRepository;
import store.panda.client.domain.interactor.UserDataRepository;

/**
 * Creates a NotificationSettingsPresenter with a UserDataRepository and an AuthRepository, in that
 * constructor order, and then applies member injection.
 */
public final class NotificationSettingsPresenter_Factory implements Factory<NotificationSettingsPresenter> {
  private final MembersInjector<NotificationSettingsPresenter> membersInjector;

  private final Provider<UserDataRepository> settingsInteractorProvider;

  private final Provider<AuthRepository> interactorProvider;

  public NotificationSettingsPresenter_Factory(
      MembersInjector<NotificationSettingsPresenter> membersInjector,
      Provider<UserDataRepository> settingsInteractorProvider,
      Provider<AuthRepository> interactorProvider) {
    // These asserts are checked only when assertions are enabled. With them off, a null provider
    // fails at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert settingsInteractorProvider != null;
    this.settingsInteractorProvider = settingsInteractorProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NotificationSettingsPresenter get() {
    // Injected members are applied after construction, so they are not available inside the
    // constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new NotificationSettingsPresenter(settingsInteractorProvider.get(), interactorProvider.get()));
  }

  public static Factory<NotificationSettingsPresenter> create(
      MembersInjector<NotificationSettingsPresenter> membersInjector,
      Provider<UserDataRepository> settingsInteractorProvider,
      Provider<AuthRepository> interactorProvider) {
    return new NotificationSettingsPresenter_Factory(
        membersInjector, settingsInteractorProvider, interactorProvider);
  }
}
