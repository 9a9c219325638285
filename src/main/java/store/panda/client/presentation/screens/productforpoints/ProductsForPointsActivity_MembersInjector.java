/*
 * Sets the presenter field of an existing ProductsForPointsActivity for Dagger: the injector keeps
 * the presenter provider it was built with and draws a presenter from it on every injectMembers
 * call, so injecting twice asks the provider twice.
 */
package store.panda.client.presentation.screens.productforpoints;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of ProductsForPointsActivity from their providers (written in the form of the generated members-injectors).
 */
public final class ProductsForPointsActivity_MembersInjector implements MembersInjector<ProductsForPointsActivity> {
  private final Provider<ProductsForPointsPresenter> presenterProvider;

  public ProductsForPointsActivity_MembersInjector(Provider<ProductsForPointsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProductsForPointsActivity> create(Provider<ProductsForPointsPresenter> presenterProvider) {
    return new ProductsForPointsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProductsForPointsActivity instance) {
    // Null is refused before the provider is touched, so no presenter is drawn for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
