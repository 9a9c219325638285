/*
 * Assigns a DescriptionBottomSheetFragment's presenter field from a DismissiblePresenter provider,
 * built either directly or through the static create method.
 */
package store.panda.client.presentation.screens.products.description;

import dagger.MembersInjector;
import javax.inject.Provider;

import store.panda.client.presentation.util.dismissiblebottomfragment.DismissiblePresenter;

public final class DescriptionBottomSheetFragment_MembersInjector
    implements MembersInjector<DescriptionBottomSheetFragment> {
  private final Provider<DismissiblePresenter> dismissiblePresenterProvider;

  public DescriptionBottomSheetFragment_MembersInjector(
      Provider<DismissiblePresenter> dismissiblePresenterProvider) {
    // The assert only runs when assertions are enabled. Otherwise a null provider gets through and
    // fails later at get().
    assert dismissiblePresenterProvider != null;
    this.dismissiblePresenterProvider = dismissiblePresenterProvider;
  }

  public static MembersInjector<DescriptionBottomSheetFragment> create(
      Provider<DismissiblePresenter> dismissiblePresenterProvider) {
    return new DescriptionBottomSheetFragment_MembersInjector(dismissiblePresenterProvider);
  }

  @Override
  public void injectMembers(DescriptionBottomSheetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on the provider, so whether the instance is shared depends on the
    // provider's scope.
    instance.presenter = dismissiblePresenterProvider.get();
  }
}
