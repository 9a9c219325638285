package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.getachievements;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds the presenter with its no-argument constructor, then runs the members injector on that
 * instance before returning it.
 */
public final class GetAchievementsActionPresenter_Factory implements Factory<GetAchievementsActionPresenter> {
  private final MembersInjector<GetAchievementsActionPresenter> presenterProvider;

  public GetAchievementsActionPresenter_Factory(MembersInjector<GetAchievementsActionPresenter> presenterProvider) {

    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public GetAchievementsActionPresenter get() {
    // A new presenter is constructed on every get() call.
    return MembersInjectors.injectMembers(presenterProvider, new GetAchievementsActionPresenter());
  }

  public static Factory<GetAchievementsActionPresenter> create(MembersInjector<GetAchievementsActionPresenter> presenterProvider) {
    return new GetAchievementsActionPresenter_Factory(presenterProvider);
  }
}
