/*
 * Builds a ShopPresenter by passing a ProductRepository and a ShopUseCase to its constructor, then
 * hands the new object to a members injector so any field injection happens after construction.
 */
package store.panda.client.presentation.screens.shop;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.ProductRepository;
import store.panda.client.domain.usecase.ShopUseCase;

public final class ShopPresenterFactory
    implements Factory<ShopPresenter> {

  private final    MembersInjector<ShopPresenter>
      membersInjector;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<ShopUseCase> shopUseCaseProvider;

  public ShopPresenterFactory(MembersInjector<ShopPresenter> membersInjector, Provider<ProductRepository> productRepositoryProvider, Provider<ShopUseCase> shopUseCaseProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert productRepositoryProvider != null;
    this.productRepositoryProvider = productRepositoryProvider;
    assert shopUseCaseProvider != null;
    this.shopUseCaseProvider = shopUseCaseProvider;
  }

  @Override
  public ShopPresenter get() {
    // Both dependencies are fetched afresh on each get() and the presenter is constructed with
    // them; injectMembers then runs the members injector on that object and returns the same
    // instance, so injected fields are not yet set while the constructor runs.
    return MembersInjectors.injectMembers(
    membersInjector, new ShopPresenter(productRepositoryProvider.get(), shopUseCaseProvider.get()));
  }

  public static    Factory<ShopPresenter> create(
      MembersInjector<ShopPresenter> membersInjector, Provider<ProductRepository> productRepositoryProvider, Provider<ShopUseCase> shopUseCaseProvider) {
    return new ShopPresenterFactory(membersInjector, productRepositoryProvider, shopUseCaseProvider);
  }
}
