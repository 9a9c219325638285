package store.panda.client.presentation.screens.debug;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.CacheUseCase;
import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.WebimChatManager;

/**
 * Creates DebugPresenter from three providers, then runs member injection on the new instance.
 */
public final class DebugPresenter_Factory implements Factory<DebugPresenter> {
  private final MembersInjector<DebugPresenter> membersInjector;

  private final Provider<WebimChatManager> sessionRepositoryProvider;

  private final Provider<AccountService> logoutUseCaseProvider;

  private final Provider<CacheUseCase> endpointStorageProvider;

  public DebugPresenter_Factory(
      MembersInjector<DebugPresenter> membersInjector,
      Provider<WebimChatManager> sessionRepositoryProvider,
      Provider<AccountService> logoutUseCaseProvider,
      Provider<CacheUseCase> endpointStorageProvider) {
    // These checks apply only when assertions are enabled. Otherwise a null provider fails later,
    // inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert sessionRepositoryProvider != null;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    assert logoutUseCaseProvider != null;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    assert endpointStorageProvider != null;
    this.endpointStorageProvider = endpointStorageProvider;
  }

  @Override
  public DebugPresenter get() {
    // Every call asks the providers again and returns a new presenter. Arguments follow the
    // constructor's order: session, logout, endpoint storage.
    return MembersInjectors.injectMembers(
        membersInjector,
        new DebugPresenter(
            sessionRepositoryProvider.get(),
            logoutUseCaseProvider.get(),
            endpointStorageProvider.get()));
  }

  public static Factory<DebugPresenter> create(
      MembersInjector<DebugPresenter> membersInjector,
      Provider<WebimChatManager> sessionRepositoryProvider,
      Provider<AccountService> logoutUseCaseProvider,
      Provider<CacheUseCase> endpointStorageProvider) {
    return new DebugPresenter_Factory(
        membersInjector, sessionRepositoryProvider, logoutUseCaseProvider, endpointStorageProvider);
  }
}
