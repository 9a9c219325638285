/*
 * Dagger factory whose get() builds a new ConfirmReviewBottomPresenter with the no-argument
 * constructor on every call. It runs the stored MembersInjector over that instance before
 * returning it, so each caller receives its own injected presenter.
 */
package store.panda.client.presentation.screens.reviews.confirmreview;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ConfirmReviewBottomPresenter_Factory implements Factory<ConfirmReviewBottomPresenter> {
  private final MembersInjector<ConfirmReviewBottomPresenter> presenterProvider;

  public ConfirmReviewBottomPresenter_Factory(MembersInjector<ConfirmReviewBottomPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ConfirmReviewBottomPresenter get() {
    return MembersInjectors.injectMembers(presenterProvider, new ConfirmReviewBottomPresenter());
  }

  public static Factory<ConfirmReviewBottomPresenter> create(MembersInjector<ConfirmReviewBottomPresenter> presenterProvider) {
    return new ConfirmReviewBottomPresenter_Factory(presenterProvider);
  }
}
