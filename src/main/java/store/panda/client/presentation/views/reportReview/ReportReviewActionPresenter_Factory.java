/*
 * Dagger factory that creates a new ReportReviewActionPresenter on every get() and runs the
 * members injector over it before returning it.
 */
package store.panda.client.presentation.views.reportReview;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReportReviewActionPresenter_Factory implements Factory<ReportReviewActionPresenter> {
  private final MembersInjector<ReportReviewActionPresenter> membersInjector;

  public ReportReviewActionPresenter_Factory(MembersInjector<ReportReviewActionPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ReportReviewActionPresenter get() {
    // The presenter comes from its no-argument constructor, so any injected fields it has are
    // filled only by membersInjector here.
    return MembersInjectors.injectMembers(membersInjector, new ReportReviewActionPresenter());
  }

  public static Factory<ReportReviewActionPresenter> create(MembersInjector<ReportReviewActionPresenter> membersInjector) {
    return new ReportReviewActionPresenter_Factory(membersInjector);
  }
}
