/*
 * Injects a ProductDescriptionActivity with the one presenter it needs. create and the constructor
 * keep the provider, and injectMembers, given a non-null activity, stores one value from the
 * provider in the activity's presenter field.
 */
package store.panda.client.presentation.screens.product.productdescription;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of ProductDescriptionActivity from their providers (written in the form of the generated members-injectors).
 */
public final class ProductDescriptionActivity_MembersInjector implements MembersInjector<ProductDescriptionActivity> {
  private final Provider<ProductDescriptionPresenter> productDescriptionPresenterProvider;

  public ProductDescriptionActivity_MembersInjector(Provider<ProductDescriptionPresenter> productDescriptionPresenterProvider) {
    this.productDescriptionPresenterProvider = productDescriptionPresenterProvider;
  }

  /**
   * Does the same as new; injectors are not cached.
   */
  public static MembersInjector<ProductDescriptionActivity> create(Provider<ProductDescriptionPresenter> productDescriptionPresenterProvider) {
    return new ProductDescriptionActivity_MembersInjector(productDescriptionPresenterProvider);
  }

  @Override
  public void injectMembers(ProductDescriptionActivity instance) {
    // Rejecting null first means the provider is never asked for a presenter that could not be
    // stored.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.productDescriptionPresenter = productDescriptionPresenterProvider.get();
  }
}
