/*
 * Dagger members injector that assigns the fragment's package-private presenter field from the
 * supplied Provider. Each injectMembers call takes a fresh get() from that provider.
 */
package store.panda.client.presentation.screens.reviews.confirmreview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmReviewBottomSheetFragment_MembersInjector
    implements MembersInjector<ConfirmReviewBottomSheetFragment> {
  private final Provider<ConfirmReviewBottomPresenter> presenterProvider;

  public ConfirmReviewBottomSheetFragment_MembersInjector(
      Provider<ConfirmReviewBottomPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConfirmReviewBottomSheetFragment> create(
      Provider<ConfirmReviewBottomPresenter> presenterProvider) {
    return new ConfirmReviewBottomSheetFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ConfirmReviewBottomSheetFragment instance) {
    // A null fragment fails at once with a NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
