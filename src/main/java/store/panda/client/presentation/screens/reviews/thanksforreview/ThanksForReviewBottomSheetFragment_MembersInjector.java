/*
 * Injects the presenter field of ThanksForReviewBottomSheetFragment for Dagger. The constructor or
 * create stores a provider, and each injectMembers call pulls one presenter from it and assigns
 * it.
 */
package store.panda.client.presentation.screens.reviews.thanksforreview;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ThanksForReviewBottomSheetFragment_MembersInjector implements MembersInjector<ThanksForReviewBottomSheetFragment> {
  private final Provider<ThanksForReviewPresenter> presenterProvider;

  public ThanksForReviewBottomSheetFragment_MembersInjector(Provider<ThanksForReviewPresenter> presenterProvider) {
    // This check runs only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ThanksForReviewBottomSheetFragment> create(
      Provider<ThanksForReviewPresenter> presenterProvider) {
    return new ThanksForReviewBottomSheetFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ThanksForReviewBottomSheetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fragment gets whatever the provider returns, so the provider's scope decides whether the
    // instance is shared or new.
    instance.presenter = presenterProvider.get();
  }

}
