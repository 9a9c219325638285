/*
 * Dagger factory for NotificationRouter built on four providers. get delegates to createRouter,
 * which takes a fresh value from each provider and builds a new router on every call. The static
 * create method is a shortcut for the constructor.
 */
package store.panda.client.presentation.delegates.notification;

import dagger.internal.Factory;

import javax.inject.Provider;

import store.panda.client.domain.mapping.InsertionMapper;
import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.ProfileRepository;

public final class NotificationRouterFactory implements Factory<NotificationRouter> {

  private final Provider<ProfileRepository> profileManager;

  private final Provider<InsertionMapper> insertionInteractor;

  private final Provider<AccountService> accountService;

  private final Provider<NotificationRedirectMapper> redirectMapper;

  public NotificationRouterFactory(
      Provider<ProfileRepository> profileManager,
      Provider<InsertionMapper> insertionInteractor,
      Provider<AccountService> accountService,
      Provider<NotificationRedirectMapper> redirectMapper) {
    // These asserts run only with assertions enabled. Otherwise a null provider surfaces later as
    // a NullPointerException in createRouter.
    assert profileManager != null;
    this.profileManager = profileManager;
    assert insertionInteractor != null;
    this.insertionInteractor = insertionInteractor;
    assert accountService != null;
    this.accountService = accountService;
    assert redirectMapper != null;
    this.redirectMapper = redirectMapper;
  }

  @Override
  public NotificationRouter get() {
    return createRouter();
  }

  public NotificationRouter createRouter() {
    // Arguments are passed by position and must follow the NotificationRouter constructor:
    // ProfileRepository, InsertionMapper, AccountService, then the redirect mapper.
    return new NotificationRouter(
        profileManager.get(),
        insertionInteractor.get(),
        accountService.get(),
        redirectMapper.get());
  }

  public static Factory<NotificationRouter> create(Provider<ProfileRepository> profileManager,
      Provider<InsertionMapper> insertionInteractor, Provider<AccountService> accountService,
      Provider<NotificationRedirectMapper> redirectMapper) {
    return new NotificationRouterFactory(profileManager, insertionInteractor, accountService,
        redirectMapper);
  }
}
