/*
 * Fills the presenter field of a LockedDiscussionBottomSheetFragment from a provider when the
 * fragment calls inject in onViewCreated.
 */
package store.panda.client.presentation.screens.orders.details.lockeddiscussion;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LockedDiscussionBottomSheetFragment_MembersInjector
    implements MembersInjector<LockedDiscussionBottomSheetFragment> {
  private final Provider<LockedDiscussionPresenter> presenterProvider;

  public LockedDiscussionBottomSheetFragment_MembersInjector(
      Provider<LockedDiscussionPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LockedDiscussionBottomSheetFragment> create(
      Provider<LockedDiscussionPresenter> presenterProvider) {
    return new LockedDiscussionBottomSheetFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LockedDiscussionBottomSheetFragment instance) {
    // A null fragment raises a NullPointerException. Otherwise each call assigns whatever the
    // provider returns.
    if (instance == null) {
      throw new java.lang.NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
