/*
 * Builds presenters for the description screen: each get or createPresenter call makes a new
 * presenter, runs the members injector over it and returns that same instance.
 */
package store.panda.client.presentation.screens.product.productdescription;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProductDescriptionPresenterFactory implements Factory {

  @Override
  public Object get() {
    return createPresenter();
  }
  private final MembersInjector<ProductDescriptionPresenter> presenterProvider;

  public ProductDescriptionPresenterFactory(MembersInjector<ProductDescriptionPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public ProductDescriptionPresenter createPresenter() {
    // The presenter is built with its no-argument constructor, so anything else it needs must come
    // from the members injector.
    return MembersInjectors.injectMembers(presenterProvider, new ProductDescriptionPresenter());
  }

  public static Factory<ProductDescriptionPresenter> create(MembersInjector<ProductDescriptionPresenter> presenterProvider) {
    return new ProductDescriptionPresenterFactory(presenterProvider);
  }
}
