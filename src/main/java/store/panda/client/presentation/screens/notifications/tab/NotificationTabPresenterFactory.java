/*
 * Produces NotificationTabPresenter objects from a notifications interactor provider and an
 * insertion type mapper provider. get() builds the presenter with the two values and then passes
 * it through the members injector. create() forwards its arguments to the constructor unchanged.
 */
package store.panda.client.presentation.screens.notifications.tab;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.interactor.NotificationsInteractor;
import store.panda.client.domain.mapper.InsertionTypeMapper;

public final class NotificationTabPresenterFactory implements Factory<NotificationTabPresenter> {
  private final MembersInjector<NotificationTabPresenter> membersInjector;

  private final Provider<NotificationsInteractor> interactorProvider;

  private final Provider<InsertionTypeMapper> insertionTypeMapperProvider;

  public NotificationTabPresenterFactory(MembersInjector<NotificationTabPresenter> membersInjector,
        Provider<NotificationsInteractor> interactorProvider, Provider<InsertionTypeMapper> insertionTypeMapperProvider) {
    // These asserts run only with assertions enabled. Otherwise a null provider surfaces as a
    // NullPointerException on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert insertionTypeMapperProvider != null;
    this.insertionTypeMapperProvider = insertionTypeMapperProvider;
  }

  /**
   * Both providers are asked on every call, interactor first and mapper second, before the
   * constructor runs. The presenter is new each time, and its injected fields are set only after
   * construction.
   */
  @Override
  public NotificationTabPresenter get() {
    // insertionTypeMapperProvider supplies the InsertionTypeMapper, passed as the second constructor
    // argument. Order must match the NotificationTabPresenter constructor.
    return MembersInjectors.injectMembers(membersInjector, new NotificationTabPresenter(interactorProvider.get(), insertionTypeMapperProvider.get()));
  }

  /**
   * Static entry point whose argument order matches the constructor.
   */
  public static Factory<NotificationTabPresenter> create(MembersInjector<NotificationTabPresenter> membersInjector,
      Provider<NotificationsInteractor> interactorProvider, Provider<InsertionTypeMapper> insertionTypeMapperProvider) {
    return new NotificationTabPresenterFactory(membersInjector, interactorProvider, insertionTypeMapperProvider);
  }
}
