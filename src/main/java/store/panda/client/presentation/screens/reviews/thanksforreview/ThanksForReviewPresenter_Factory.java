/*
 * Supplies ThanksForReviewPresenter instances for Dagger. Each get builds a new presenter with the
 * no-argument constructor and runs the stored members injector on it before returning it.
 */
package store.panda.client.presentation.screens.reviews.thanksforreview;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ThanksForReviewPresenter_Factory implements Factory<ThanksForReviewPresenter> {
  private final MembersInjector<ThanksForReviewPresenter> presenterMembersInjector;

  public ThanksForReviewPresenter_Factory(MembersInjector<ThanksForReviewPresenter> presenterMembersInjector) {
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
  }

  @Override
  public ThanksForReviewPresenter get() {
    // Injection finishes before the presenter is returned, so callers of get never see its
    // injected fields unset.
    return MembersInjectors.injectMembers(presenterMembersInjector, new ThanksForReviewPresenter());
  }

  public static Factory<ThanksForReviewPresenter> create(MembersInjector<ThanksForReviewPresenter> presenterMembersInjector) {
    return new ThanksForReviewPresenter_Factory(presenterMembersInjector);
  }
}
