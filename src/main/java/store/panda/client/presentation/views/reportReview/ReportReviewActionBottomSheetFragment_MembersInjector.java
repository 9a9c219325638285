/*
 * Dagger members injector that sets the presenter field of an existing
 * ReportReviewActionBottomSheetFragment from a provider. create builds the injector once, and the
 * injector can then be applied to any number of fragment instances.
 */
package store.panda.client.presentation.views.reportReview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportReviewActionBottomSheetFragment_MembersInjector
    implements MembersInjector<ReportReviewActionBottomSheetFragment> {
  private final Provider<ReportReviewActionPresenter> presenterProvider;

  public ReportReviewActionBottomSheetFragment_MembersInjector(
      Provider<ReportReviewActionPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReportReviewActionBottomSheetFragment> create(
      Provider<ReportReviewActionPresenter> presenterProvider) {
    return new ReportReviewActionBottomSheetFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReportReviewActionBottomSheetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so each injected fragment gets whatever instance
    // the provider hands out at that moment.
    instance.presenter = presenterProvider.get();
  }
}
