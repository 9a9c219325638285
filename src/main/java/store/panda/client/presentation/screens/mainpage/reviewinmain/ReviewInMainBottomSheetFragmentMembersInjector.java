/*
 * Fills the presenter field of a ReviewInMainBottomSheetFragment from a provider. create() wraps
 * the constructor, and injectMembers() does the work each time the fragment is injected.
 */
package store.panda.client.presentation.screens.mainpage.reviewinmain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReviewInMainBottomSheetFragmentMembersInjector implements MembersInjector<ReviewInMainBottomSheetFragment> {
  private final Provider<ReviewInMainPresenter> presenterProvider;

  public ReviewInMainBottomSheetFragmentMembersInjector(Provider<ReviewInMainPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReviewInMainBottomSheetFragment> create(Provider<ReviewInMainPresenter> presenterProvider) {
    return new ReviewInMainBottomSheetFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReviewInMainBottomSheetFragment instance) {
    // A null fragment fails fast here with an explicit message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so it cannot be private. Injecting the same fragment again
    // replaces the presenter with whatever the provider returns next.
    instance.presenter = presenterProvider.get();
  }
}
