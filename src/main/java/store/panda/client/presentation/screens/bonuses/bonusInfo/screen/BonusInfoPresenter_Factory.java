package store.panda.client.presentation.screens.bonuses.bonusInfo.screen;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.AuthService;

/**
 * Builds a fresh BonusInfoPresenter on each get(), then applies field injection to it.
 */
public final class BonusInfoPresenter_Factory implements Factory<BonusInfoPresenter> {
  private final MembersInjector<BonusInfoPresenter> membersInjector;

  private final Provider<AuthService> bonusesInteractorProvider;

  private final Provider<AccountService> rewardsInteractorProvider;

  public BonusInfoPresenter_Factory(MembersInjector<BonusInfoPresenter> membersInjector,
      Provider<AuthService> bonusesInteractorProvider,
      Provider<AccountService> rewardsInteractorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bonusesInteractorProvider != null;
    this.bonusesInteractorProvider = bonusesInteractorProvider;
    assert rewardsInteractorProvider != null;
    this.rewardsInteractorProvider = rewardsInteractorProvider;
  }

  @Override
  public BonusInfoPresenter get() {
    // Constructor first, field injection second, so injected fields can rely on the two services
    // being set already.
    return MembersInjectors.injectMembers(
        membersInjector,
        new BonusInfoPresenter(bonusesInteractorProvider.get(), rewardsInteractorProvider.get()));
  }

  /**
   * Static creator that takes the same argument order as the constructor.
   */
  public static Factory<BonusInfoPresenter> create(
      MembersInjector<BonusInfoPresenter> membersInjector,
      Provider<AuthService> bonusesInteractorProvider,
      Provider<AccountService> rewardsInteractorProvider) {
    return new BonusInfoPresenter_Factory(membersInjector, bonusesInteractorProvider, rewardsInteractorProvider);
  }
}
