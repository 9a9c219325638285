/*
 * Supplies a LeaveReviewsActionBottomSheetFragment with its presenter. The injector holds a Dagger
 * Provider, and each injectMembers call fetches a presenter from it and stores it in the
 * fragment's presenter field.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.leavereviews;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaveReviewsActionBottomSheetFragment_MembersInjector implements MembersInjector<LeaveReviewsActionBottomSheetFragment> {
  private final Provider<LeaveReviewsActionPresenter> presenterProvider;

  public LeaveReviewsActionBottomSheetFragment_MembersInjector(Provider<LeaveReviewsActionPresenter> presenterProvider) {

    // This assert runs only when assertions are enabled, so a null provider can still be stored
    // and would fail at the first get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LeaveReviewsActionBottomSheetFragment> create(Provider<LeaveReviewsActionPresenter> presenterProvider) {
    return new LeaveReviewsActionBottomSheetFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LeaveReviewsActionBottomSheetFragment instance) {
    // A null fragment is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every call, so the provider's binding decides whether presenters are new or
    // shared.
    instance.presenter = presenterProvider.get();
  }
}
