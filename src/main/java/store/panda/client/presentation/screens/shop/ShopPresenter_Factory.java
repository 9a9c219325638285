/*
 * Builds ShopPresenter instances for Dagger. get asks each provider for an interactor and passes
 * them to the constructor: the FavouriteInteractor from shopInteractorProvider goes first and the
 * FavoriteInteractor second. It then runs the members injector on the new presenter and returns
 * it. create and the constructor only store the three dependencies.
 */
package store.panda.client.presentation.screens.shop;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.interactor.FavoriteInteractor;
import store.panda.client.domain.interactor.FavouriteInteractor;

public final class ShopPresenter_Factory implements Factory<ShopPresenter> {
  private final MembersInjector<ShopPresenter> membersInjector;

  private final Provider<FavouriteInteractor> shopInteractorProvider;

  private final Provider<FavoriteInteractor> favoriteInteractorProvider;

  public ShopPresenter_Factory(
      MembersInjector<ShopPresenter> membersInjector,
      Provider<FavouriteInteractor> shopInteractorProvider,
      Provider<FavoriteInteractor> favoriteInteractorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert shopInteractorProvider != null;
    this.shopInteractorProvider = shopInteractorProvider;
    assert favoriteInteractorProvider != null;
    this.favoriteInteractorProvider = favoriteInteractorProvider;
  }

  @Override
  public ShopPresenter get() {
    // Each call makes a new presenter, and field injection runs only after the constructor, so the
    // constructor cannot see injected fields yet.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ShopPresenter(
            shopInteractorProvider.get(), favoriteInteractorProvider.get()));
  }

  public static Factory<ShopPresenter> create(
      MembersInjector<ShopPresenter> membersInjector,
      Provider<FavouriteInteractor> shopInteractorProvider,
      Provider<FavoriteInteractor> favoriteInteractorProvider) {
    return new ShopPresenter_Factory(membersInjector, shopInteractorProvider, favoriteInteractorProvider);
  }
}
