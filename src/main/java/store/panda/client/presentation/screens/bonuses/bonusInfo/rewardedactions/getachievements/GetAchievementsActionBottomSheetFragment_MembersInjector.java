/*
 * Supplies a GetAchievementsActionBottomSheetFragment with its presenter. The injector keeps a
 * Dagger Provider, and each injectMembers call asks it for a presenter and writes the result into
 * the fragment's field.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.getachievements;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetAchievementsActionBottomSheetFragment_MembersInjector implements MembersInjector<GetAchievementsActionBottomSheetFragment> {
  private final Provider<GetAchievementsActionPresenter> presenterProvider;

  public GetAchievementsActionBottomSheetFragment_MembersInjector(Provider<GetAchievementsActionPresenter> presenterProvider) {

    // This assert runs only when assertions are enabled, so a null provider can still be stored
    // and would fail on the first get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GetAchievementsActionBottomSheetFragment> create(Provider<GetAchievementsActionPresenter> presenterProvider) {
    return new GetAchievementsActionBottomSheetFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GetAchievementsActionBottomSheetFragment instance) {
    // A null fragment is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call runs get() again, so the provider's binding decides whether the presenter is new
    // or shared.
    instance.getAchievementsActionPresenter = presenterProvider.get();
  }
}
