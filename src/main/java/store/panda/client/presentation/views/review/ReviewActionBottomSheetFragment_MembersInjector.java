/*
 * Dagger members injector that sets the presenter field of an existing
 * ReviewActionBottomSheetFragment from a provider. create builds the injector, and injectMembers
 * is then applied to each fragment instance.
 */
package store.panda.client.presentation.views.review;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReviewActionBottomSheetFragment_MembersInjector
    implements MembersInjector<ReviewActionBottomSheetFragment> {
  private final Provider<ReviewActionPresenter> presenterProvider;

  public ReviewActionBottomSheetFragment_MembersInjector(
      Provider<ReviewActionPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReviewActionBottomSheetFragment> create(
      Provider<ReviewActionPresenter> presenterProvider) {
    return new ReviewActionBottomSheetFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReviewActionBottomSheetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again rather than reusing an earlier presenter.
    instance.presenter = presenterProvider.get();
  }
}
