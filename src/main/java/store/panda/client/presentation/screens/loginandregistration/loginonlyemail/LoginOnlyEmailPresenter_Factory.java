package store.panda.client.presentation.screens.loginandregistration.loginonlyemail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.WebimChatManager;

/**
 * Constructs the presenter from its two providers, then applies membersInjector to it. create
 * mirrors the constructor.
 */
public final class LoginOnlyEmailPresenter_Factory implements Factory<LoginOnlyEmailPresenter> {
  private final MembersInjector<LoginOnlyEmailPresenter> membersInjector;

  private final Provider<AccountService> loginUseCaseProvider;

  private final Provider<WebimChatManager> authRepositoryProvider;

  public LoginOnlyEmailPresenter_Factory(
      MembersInjector<LoginOnlyEmailPresenter> membersInjector,
      Provider<AccountService> loginUseCaseProvider,
      Provider<WebimChatManager> authRepositoryProvider) {
    // These asserts apply only when assertions are enabled; otherwise a null is stored and fails
    // at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert loginUseCaseProvider != null;
    this.loginUseCaseProvider = loginUseCaseProvider;
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public LoginOnlyEmailPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new LoginOnlyEmailPresenter(
            loginUseCaseProvider.get(),
            authRepositoryProvider.get()));
  }

  public static Factory<LoginOnlyEmailPresenter> create(
      MembersInjector<LoginOnlyEmailPresenter> membersInjector,
      Provider<AccountService> loginUseCaseProvider,
      Provider<WebimChatManager> authRepositoryProvider) {
    return new LoginOnlyEmailPresenter_Factory(
        membersInjector, loginUseCaseProvider, authRepositoryProvider);
  }
}
