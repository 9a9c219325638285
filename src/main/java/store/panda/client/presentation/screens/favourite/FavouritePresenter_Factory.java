/*
 * Builds FavouritePresenter instances: get() takes a product repository and a refresh requester
 * from their providers, constructs a new presenter with them, and runs the members injector on it
 * before returning, so every call yields a separate presenter.
 */
package store.panda.client.presentation.screens.favourite;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.ProductRepository;
import store.panda.client.presentation.util.RefreshRequester;

public final class FavouritePresenter_Factory implements Factory<FavouritePresenter> {
  private final MembersInjector<FavouritePresenter> membersInjector;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<RefreshRequester> refreshRequesterProvider;

  public FavouritePresenter_Factory(
      MembersInjector<FavouritePresenter> membersInjector,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<RefreshRequester> refreshRequesterProvider) {
    // These assert statements check for null providers only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert productRepositoryProvider != null;
    this.productRepositoryProvider = productRepositoryProvider;
    assert refreshRequesterProvider != null;
    this.refreshRequesterProvider = refreshRequesterProvider;
  }

  @Override
  public FavouritePresenter get() {
    // The injector receives the already-constructed presenter and returns it, so field injection
    // follows constructor injection.
    return MembersInjectors.injectMembers(
        membersInjector,
        new FavouritePresenter(productRepositoryProvider.get(), refreshRequesterProvider.get()));
  }

  public static Factory<FavouritePresenter> create(
      MembersInjector<FavouritePresenter> membersInjector,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<RefreshRequester> refreshRequesterProvider) {
    return new FavouritePresenter_Factory(membersInjector, productRepositoryProvider, refreshRequesterProvider);
  }

}
