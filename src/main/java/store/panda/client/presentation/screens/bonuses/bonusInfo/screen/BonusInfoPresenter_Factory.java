/*
 * Creates a new BonusInfoPresenter on each get call from an AuthService and an AccountService
 * drawn from providers. It then hands the instance to the members injector to fill any injected
 * members before returning it. create is a static wrapper around the constructor.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.screen;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.AuthService;

public final class BonusInfoPresenter_Factory implements Factory<BonusInfoPresenter> {
  private final MembersInjector<BonusInfoPresenter> membersInjector;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<AccountService> accountServiceProvider;

  public BonusInfoPresenter_Factory(MembersInjector<BonusInfoPresenter> membersInjector,
      Provider<AuthService> authServiceProvider,
      Provider<AccountService> accountServiceProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public BonusInfoPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new BonusInfoPresenter(authServiceProvider.get(), accountServiceProvider.get()));
  }

  public static Factory<BonusInfoPresenter> create(
      MembersInjector<BonusInfoPresenter> membersInjector,
      Provider<AuthService> authServiceProvider,
      Provider<AccountService> accountServiceProvider) {
    return new BonusInfoPresenter_Factory(membersInjector, authServiceProvider, accountServiceProvider);
  }
}
