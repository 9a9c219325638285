/*
 * Builds a new SocialActionPresenter on each get call. It pulls a SocialRewardTracker, an
 * AccountService, an AuthService and a SocialAuthManager from its providers and passes them to the
 * constructor in that order. It then runs the members injector on the new object before returning
 * it. The constructor stores all five dependencies, and create is a static wrapper around it.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.social;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.analytics.events.SocialRewardTracker;
import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.AuthService;
import store.panda.client.presentation.util.SocialAuthManager;

public final class SocialActionPresenter_Factory implements Factory<SocialActionPresenter> {
  private final MembersInjector<SocialActionPresenter> membersInjector;

  private final Provider<SocialRewardTracker> socialRewardTrackerProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<AuthService> authServiceProvider;

  /**
   * Typed as Provider<SocialAuthManager>; it supplies the presenter's fourth constructor argument.
   */
  private final Provider<SocialAuthManager> resourceManagerProvider;

  public SocialActionPresenter_Factory(MembersInjector<SocialActionPresenter> membersInjector,
      Provider<SocialRewardTracker> socialRewardTrackerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<SocialAuthManager> resourceManagerProvider) {
    // These null checks take effect only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert socialRewardTrackerProvider != null;
    this.socialRewardTrackerProvider = socialRewardTrackerProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public SocialActionPresenter get() {
    // Constructor injection happens first, then membersInjector sets any injected members, so
    // those members are not yet set while the constructor runs. get keeps no reference, so each
    // call creates a distinct presenter.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SocialActionPresenter(
            socialRewardTrackerProvider.get(),
            accountServiceProvider.get(),
            authServiceProvider.get(),
            resourceManagerProvider.get()));
  }

  public static Factory<SocialActionPresenter> create(
      MembersInjector<SocialActionPresenter> membersInjector,
      Provider<SocialRewardTracker> socialRewardTrackerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<AuthService> authServiceProvider,
      Provider<SocialAuthManager> resourceManagerProvider) {
    return new SocialActionPresenter_Factory(
        membersInjector,
        socialRewardTrackerProvider,
        accountServiceProvider,
        authServiceProvider,
        resourceManagerProvider);
  }
}
