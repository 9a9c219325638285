package store.panda.client.presentation.screens.notifications;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.interactor.CountersRepository;
import store.panda.client.domain.interactor.NotificationsInteractor;

/**
 * Builds a NotificationPresenter from a CountersRepository and a NotificationsInteractor, then
 * runs member injection on it.
 */
public final class NotificationPresenterFactory implements Factory<NotificationPresenter> {
  private final MembersInjector<NotificationPresenter> membersInjector;

  private final Provider<CountersRepository> interactorProvider;

  private final Provider<NotificationsInteractor> repositoryProvider;

  public NotificationPresenterFactory(MembersInjector<NotificationPresenter> membersInjector,
        Provider<CountersRepository> interactorProvider,
        Provider<NotificationsInteractor> repositoryProvider) {
    // Checked only when assertions are enabled. A null provider otherwise surfaces in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NotificationPresenter get() {
    // Order must follow the NotificationPresenter constructor. interactorProvider supplies the
    // CountersRepository and repositoryProvider the NotificationsInteractor. A new presenter is
    // built on each call.
    return MembersInjectors.injectMembers(membersInjector, new NotificationPresenter(interactorProvider.get(), repositoryProvider.get()));
  }

  public static Factory<NotificationPresenter> create(MembersInjector<NotificationPresenter> membersInjector,
      Provider<CountersRepository> interactorProvider, Provider<NotificationsInteractor> repositoryProvider) {
    return new NotificationPresenterFactory(membersInjector, interactorProvider, repositoryProvider);
  }
}
