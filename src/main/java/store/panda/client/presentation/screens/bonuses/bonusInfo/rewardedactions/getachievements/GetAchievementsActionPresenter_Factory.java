/*
 * Builds GetAchievementsActionPresenter instances for Dagger. get creates the presenter with its
 * no-argument constructor, then hands it to the stored MembersInjector to fill its injected fields
 * before returning it.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.getachievements;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GetAchievementsActionPresenter_Factory implements Factory<GetAchievementsActionPresenter> {
  private final MembersInjector<GetAchievementsActionPresenter> membersInjector;

  public GetAchievementsActionPresenter_Factory(MembersInjector<GetAchievementsActionPresenter> membersInjector) {

    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public GetAchievementsActionPresenter get() {
    // Every call makes a new presenter, and fields are injected only after construction, so the
    // constructor cannot use them.
    return MembersInjectors.injectMembers(membersInjector, new GetAchievementsActionPresenter());
  }

  public static Factory<GetAchievementsActionPresenter> create(MembersInjector<GetAchievementsActionPresenter> membersInjector) {
    return new GetAchievementsActionPresenter_Factory(membersInjector);
  }
}
