package store.panda.client.presentation.views.reportReview;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates the presenter with its no-arg constructor, then runs the members injector on it before
 * returning it.
 */
public final class ReportReviewActionPresenter_Factory implements Factory<ReportReviewActionPresenter> {
  private final MembersInjector<ReportReviewActionPresenter> presenterProvider;

  public ReportReviewActionPresenter_Factory(MembersInjector<ReportReviewActionPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ReportReviewActionPresenter get() {
    // Fields are injected only after construction, so the constructor cannot use them.
    return MembersInjectors.injectMembers(presenterProvider, new ReportReviewActionPresenter());
  }

  public static Factory<ReportReviewActionPresenter> create(MembersInjector<ReportReviewActionPresenter> presenterProvider) {
    return new ReportReviewActionPresenter_Factory(presenterProvider);
  }
}
