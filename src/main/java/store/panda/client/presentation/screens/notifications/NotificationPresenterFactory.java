/*
 * Builds NotificationPresenter objects from a counters repository provider and a notifications
 * interactor provider. Each new presenter then goes through the members injector before it is
 * returned. The constructor stores the three collaborators, get() does the assembly, and create()
 * forwards to the constructor.
 */
package store.panda.client.presentation.screens.notifications;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.interactor.CountersRepository;
import store.panda.client.domain.interactor.NotificationsInteractor;

public final class NotificationPresenterFactory implements Factory<NotificationPresenter> {
  private final MembersInjector<NotificationPresenter> membersInjector;

  private final Provider<CountersRepository> countersRepositoryProvider;

  private final Provider<NotificationsInteractor> notificationsInteractorProvider;

  public NotificationPresenterFactory(MembersInjector<NotificationPresenter> membersInjector,
        Provider<CountersRepository> countersRepositoryProvider,
        Provider<NotificationsInteractor> notificationsInteractorProvider) {
    // With assertions disabled, a null argument is accepted here and fails only once get()
    // dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert countersRepositoryProvider != null;
    this.countersRepositoryProvider = countersRepositoryProvider;
    assert notificationsInteractorProvider != null;
    this.notificationsInteractorProvider = notificationsInteractorProvider;
  }

  /**
   * Field injection runs after construction, so the presenter constructor cannot rely on injected
   * fields. MembersInjectors.injectMembers returns the instance it was given.
   */
  @Override
  public NotificationPresenter get() {
    // Order must follow the NotificationPresenter constructor. A new presenter is built on each
    // call.
    return MembersInjectors.injectMembers(membersInjector, new NotificationPresenter(countersRepositoryProvider.get(), notificationsInteractorProvider.get()));
  }

  /**
   * Takes the same parameters in the same order as the constructor, and each call returns a
   * distinct factory.
   */
  public static Factory<NotificationPresenter> create(MembersInjector<NotificationPresenter> membersInjector,
      Provider<CountersRepository> countersRepositoryProvider, Provider<NotificationsInteractor> notificationsInteractorProvider) {
    return new NotificationPresenterFactory(membersInjector, countersRepositoryProvider, notificationsInteractorProvider);
  }
}
