/*
 * Sets the presenter field on an existing ReviewInMainBottomSheetFragment from a provider; create
 * wraps the constructor, and injectMembers does the assignment on each call.
 */
package store.panda.client.presentation.screens.mainpage.reviewinmain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReviewInMainBottomSheetFragment_MembersInjector
    implements MembersInjector<ReviewInMainBottomSheetFragment> {
  private final Provider<ReviewInMainPresenter> presenterProvider;

  public ReviewInMainBottomSheetFragment_MembersInjector(
      Provider<ReviewInMainPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReviewInMainBottomSheetFragment> create(
      Provider<ReviewInMainPresenter> presenterProvider) {
    return new ReviewInMainBottomSheetFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReviewInMainBottomSheetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so injecting the same fragment twice can assign a
    // different presenter unless the provider returns one shared instance.
    instance.presenter = presenterProvider.get();
  }
}
