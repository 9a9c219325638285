package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.social;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.analytics.events.SocialRewardTracker;
import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.AuthService;
import store.panda.client.presentation.util.SocialAuthManager;

/**
 * Builds SocialActionPresenter through its constructor, then runs field injection on the new
 * instance.
 */
public final class SocialActionPresenter_Factory implements Factory<SocialActionPresenter> {
  private final MembersInjector<SocialActionPresenter> membersInjector;

  private final Provider<SocialRewardTracker> analyticsProvider;

  private final Provider<AccountService> rewardsInteractorProvider;

  private final Provider<AuthService> bonusesInteractorProvider;

  private final Provider<SocialAuthManager> resourceManagerProvider;

  public SocialActionPresenter_Factory(MembersInjector<SocialActionPresenter> membersInjector,
      Provider<SocialRewardTracker> analyticsProvider,
      Provider<AccountService> rewardsInteractorProvider,
      Provider<AuthService> bonusesInteractorProvider,
      Provider<SocialAuthManager> resourceManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert rewardsInteractorProvider != null;
    this.rewardsInteractorProvider = rewardsInteractorProvider;
    assert bonusesInteractorProvider != null;
    this.bonusesInteractorProvider = bonusesInteractorProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public SocialActionPresenter get() {
    // The presenter is constructed before membersInjector runs, so the constructor-set services
    // exist before any field injection. Each get() builds a new presenter unless a caching
    // provider wraps this factory.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SocialActionPresenter(
            analyticsProvider.get(),
            rewardsInteractorProvider.get(),
            bonusesInteractorProvider.get(),
            resourceManagerProvider.get()));
  }

  /**
   * Static entry point that takes the same arguments in the same order as the constructor.
   */
  public static Factory<SocialActionPresenter> create(
      MembersInjector<SocialActionPresenter> membersInjector,
      Provider<SocialRewardTracker> analyticsProvider,
      Provider<AccountService> rewardsInteractorProvider,
      Provider<AuthService> bonusesInteractorProvider,
      Provider<SocialAuthManager> resourceManagerProvider) {
    return new SocialActionPresenter_Factory(
        membersInjector,
        analyticsProvider,
        rewardsInteractorProvider,
        bonusesInteractorProvider,
        resourceManagerProvider);
  }
}
