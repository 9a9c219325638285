/*
 * Builds LeaveReviewsActionPresenter instances for Dagger. get constructs a presenter with no
 * arguments, then lets the stored MembersInjector fill its injected fields before returning it.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.leavereviews;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LeaveReviewsActionPresenter_Factory implements Factory<LeaveReviewsActionPresenter> {
  private final MembersInjector<LeaveReviewsActionPresenter> membersInjector;

  public LeaveReviewsActionPresenter_Factory(MembersInjector<LeaveReviewsActionPresenter> membersInjector) {

    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public LeaveReviewsActionPresenter get() {
    // Each call yields a new presenter, and its fields are injected only after the constructor has
    // finished.
    return MembersInjectors.injectMembers(membersInjector, new LeaveReviewsActionPresenter());
  }

  public static Factory<LeaveReviewsActionPresenter> create(MembersInjector<LeaveReviewsActionPresenter> membersInjector) {
    return new LeaveReviewsActionPresenter_Factory(membersInjector);
  }
}
