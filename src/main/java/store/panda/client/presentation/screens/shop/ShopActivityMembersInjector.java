/*
 * Sets a ShopActivity's shopPresenter field from a ShopPresenter provider; callers build the
 * injector with create() or the constructor, then call injectMembers() on an activity that already
 * exists.
 */
package store.panda.client.presentation.screens.shop;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopActivityMembersInjector
    implements MembersInjector<ShopActivity> {

  private final    Provider<ShopPresenter> provider;

  public ShopActivityMembersInjector(Provider<ShopPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static    MembersInjector<ShopActivity> create(
      final Provider<ShopPresenter> provider) {
    return new ShopActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(ShopActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so whether activities share one presenter depends on
    // how that provider is scoped.
    instance.shopPresenter = provider.get();
  }
}
