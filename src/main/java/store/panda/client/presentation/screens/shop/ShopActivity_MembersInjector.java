/*
 * Lets Dagger fill ShopActivity's shopPresenter field: create stores the provider, and each
 * injectMembers call asks it for a presenter and writes that into the activity. A null activity is
 * refused with a NullPointerException.
 */
package store.panda.client.presentation.screens.shop;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopActivity_MembersInjector implements MembersInjector<ShopActivity> {
  private final Provider<ShopPresenter> shopPresenterProvider;

  public ShopActivity_MembersInjector(Provider<ShopPresenter> shopPresenterProvider) {
    // The assert checks only when assertions are enabled; without them a null provider is stored
    // and first fails inside injectMembers.
    assert shopPresenterProvider != null;
    this.shopPresenterProvider = shopPresenterProvider;
  }

  public static MembersInjector<ShopActivity> create(Provider<ShopPresenter> shopPresenterProvider) {
    return new ShopActivity_MembersInjector(shopPresenterProvider);
  }

  @Override
  public void injectMembers(ShopActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.shopPresenter = shopPresenterProvider.get();
  }
}
