/*
 * Sets the presenter field of an existing ProductSizeWidget for Dagger: create wraps the presenter
 * provider in an injector, and each injectMembers call takes one presenter from that provider and
 * writes it into the widget.
 */
package store.panda.client.presentation.screens.product.sizetable.widget;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of ProductSizeWidget from their providers (written in the form of the generated members-injectors).
 */
public final class ProductSizeWidget_MembersInjector implements MembersInjector<ProductSizeWidget> {
  private final Provider<ProductSizePresenter> presenterProvider;

  public ProductSizeWidget_MembersInjector(Provider<ProductSizePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProductSizeWidget> create(Provider<ProductSizePresenter> presenterProvider) {
    return new ProductSizeWidget_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProductSizeWidget instance) {
    // A null widget is rejected with a named NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
