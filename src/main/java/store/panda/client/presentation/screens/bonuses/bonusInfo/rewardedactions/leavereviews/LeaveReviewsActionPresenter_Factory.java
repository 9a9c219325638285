package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.leavereviews;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds the presenter with its no-argument constructor, then runs the members injector on that
 * instance before returning it.
 */
public final class LeaveReviewsActionPresenter_Factory implements Factory<LeaveReviewsActionPresenter> {
  private final MembersInjector<LeaveReviewsActionPresenter> presenterProvider;

  public LeaveReviewsActionPresenter_Factory(MembersInjector<LeaveReviewsActionPresenter> presenterProvider) {

    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LeaveReviewsActionPresenter get() {
    // A new presenter is constructed on every get() call.
    return MembersInjectors.injectMembers(presenterProvider, new LeaveReviewsActionPresenter());
  }

  public static Factory<LeaveReviewsActionPresenter> create(MembersInjector<LeaveReviewsActionPresenter> presenterProvider) {
    return new LeaveReviewsActionPresenter_Factory(presenterProvider);
  }
}
