/*
 * Builds a new DebugPresenter on each get() from three providers, passed in constructor order as
 * WebimChatManager, AccountService, CacheUseCase. The supplied members injector is then run on the
 * result. create is only a static shortcut to the constructor.
 */
package store.panda.client.presentation.screens.debug;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.CacheUseCase;
import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.WebimChatManager;

public final class DebugPresenter_Factory implements Factory<DebugPresenter> {
  private final MembersInjector<DebugPresenter> membersInjector;

  private final Provider<WebimChatManager> webimChatManagerProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<CacheUseCase> cacheUseCaseProvider;

  public DebugPresenter_Factory(
      MembersInjector<DebugPresenter> membersInjector,
      Provider<WebimChatManager> webimChatManagerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<CacheUseCase> cacheUseCaseProvider) {
    // These asserts check for null only when assertions are enabled; otherwise a null provider
    // fails later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert webimChatManagerProvider != null;
    this.webimChatManagerProvider = webimChatManagerProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert cacheUseCaseProvider != null;
    this.cacheUseCaseProvider = cacheUseCaseProvider;
  }

  @Override
  public DebugPresenter get() {
    // Each provider is asked once per call, in argument order, so the presenter gets whatever
    // those providers return at that moment.
    return MembersInjectors.injectMembers(
        membersInjector,
        new DebugPresenter(
            webimChatManagerProvider.get(),
            accountServiceProvider.get(),
            cacheUseCaseProvider.get()));
  }

  public static Factory<DebugPresenter> create(
      MembersInjector<DebugPresenter> membersInjector,
      Provider<WebimChatManager> webimChatManagerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<CacheUseCase> cacheUseCaseProvider) {
    return new DebugPresenter_Factory(
        membersInjector, webimChatManagerProvider, accountServiceProvider, cacheUseCaseProvider);
  }
}
