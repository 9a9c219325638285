/*
 * Supplies the bottom-sheet fragment's presenter by taking one instance from the provider and
 * assigning it straight into the fragment's package-visible field; create is a static shortcut for
 * the constructor.
 */
package store.panda.client.presentation.screens.product.productdescription;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProductDescriptionBottomSheetFragmentMembersInjector
    implements MembersInjector<ProductDescriptionBottomSheetFragment> {

  private final Provider<ProductDescriptionPresenter> presenterProvider;

  public ProductDescriptionBottomSheetFragmentMembersInjector(
      Provider<ProductDescriptionPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProductDescriptionBottomSheetFragment> create(
      Provider<ProductDescriptionPresenter> presenterProvider) {
    return new ProductDescriptionBottomSheetFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProductDescriptionBottomSheetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether repeated injections share one presenter
    // depends on the provider passed in.
    instance.productDescriptionPresenter = presenterProvider.get();
  }
}
