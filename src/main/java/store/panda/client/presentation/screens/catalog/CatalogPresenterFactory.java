/*
 * Builds CatalogPresenter instances for Dagger. Each get() call pulls one value from each of eight
 * providers and passes them to the presenter's constructor. It then hands the new presenter to the
 * members injector, which fills its remaining injected fields. The providers and injector are
 * fixed at construction, either directly or through the static create method, and every presenter
 * this factory produces reuses them. The injector runs only after the constructor returns, so any
 * field it sets is not yet filled inside the CatalogPresenter constructor.
 */
package store.panda.client.presentation.screens.catalog;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.domain.mapping.ListResultMapper;
import store.panda.client.domain.mapping.LocalCategoryMapper;
import store.panda.client.domain.mapping.ProductPageMapper;
import store.panda.client.domain.usecase.ProductInteractor;
import store.panda.client.domain.usecase.ProductRepository;
import store.panda.client.domain.usecase.SearchHintsUseCase;
import store.panda.client.presentation.screens.search.query.SearchEmptyStateHolder;
import store.panda.client.presentation.util.ScreenWidth;

/**
 * Holds no mutable state beyond its final references, so get() can be called any number of times,
 * and each call yields a separate presenter.
 */
public final class CatalogPresenterFactory implements Factory<CatalogPresenter> {
  /**
   * Applied after construction to fill the presenter's injected members.
   */
  private final MembersInjector<CatalogPresenter> membersInjector;

  /**
   * Each provider below is queried once per get() call. A provider that returns new objects gives
   * every presenter its own dependency, while a scoped one shares it; this class does not decide
   * which.
   */
  private final Provider<SearchEmptyStateHolder> searchEmptyStateHolderProvider;

  private final Provider<ScreenWidth> screenWidthProvider;

  private final Provider<SearchHintsUseCase> searchHintsUseCaseProvider;

  private final Provider<ProductInteractor> productInteractorProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<LocalCategoryMapper> localCategoryMapperProvider;

  private final Provider<ProductPageMapper> productPageMapperProvider;

  private final Provider<ListResultMapper> listResultMapperProvider;

  public CatalogPresenterFactory(
      MembersInjector<CatalogPresenter> membersInjector,
      Provider<SearchEmptyStateHolder> searchEmptyStateHolderProvider,
      Provider<ScreenWidth> screenWidthProvider,
      Provider<SearchHintsUseCase> searchHintsUseCaseProvider,
      Provider<ProductInteractor> productInteractorProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<LocalCategoryMapper> localCategoryMapperProvider,
      Provider<ProductPageMapper> productPageMapperProvider,
      Provider<ListResultMapper> listResultMapperProvider) {
    // These asserts check only when the JVM runs with assertions enabled. Without them a null
    // argument is stored as is and fails later with a NullPointerException when get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert searchEmptyStateHolderProvider != null;
    this.searchEmptyStateHolderProvider = searchEmptyStateHolderProvider;
    assert screenWidthProvider != null;
    this.screenWidthProvider = screenWidthProvider;
    assert searchHintsUseCaseProvider != null;
    this.searchHintsUseCaseProvider = searchHintsUseCaseProvider;
    assert productInteractorProvider != null;
    this.productInteractorProvider = productInteractorProvider;
    assert productRepositoryProvider != null;
    this.productRepositoryProvider = productRepositoryProvider;
    assert localCategoryMapperProvider != null;
    this.localCategoryMapperProvider = localCategoryMapperProvider;
    assert productPageMapperProvider != null;
    this.productPageMapperProvider = productPageMapperProvider;
    assert listResultMapperProvider != null;
    this.listResultMapperProvider = listResultMapperProvider;
  }

  @Override
  public CatalogPresenter get() {
    // injectMembers runs the injector on the new instance and returns that same instance. The
    // caller therefore receives a presenter with both constructor and field dependencies in place.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CatalogPresenter(
            searchEmptyStateHolderProvider.get(),
            screenWidthProvider.get(),
            searchHintsUseCaseProvider.get(),
            productInteractorProvider.get(),
            productRepositoryProvider.get(),
            localCategoryMapperProvider.get(),
            productPageMapperProvider.get(),
            listResultMapperProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor. It returns the factory typed as
   * Factory<CatalogPresenter>, so callers depend only on that interface.
   */
  public static Factory<CatalogPresenter> create(
      MembersInjector<CatalogPresenter> membersInjector,
      Provider<SearchEmptyStateHolder> searchEmptyStateHolderProvider,
      Provider<ScreenWidth> screenWidthProvider,
      Provider<SearchHintsUseCase> searchHintsUseCaseProvider,
      Provider<ProductInteractor> productInteractorProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<LocalCategoryMapper> localCategoryMapperProvider,
      Provider<ProductPageMapper> productPageMapperProvider,
      Provider<ListResultMapper> listResultMapperProvider) {
    // Arguments pass straight through in the order the constructor declares them.
    return new CatalogPresenterFactory(
        membersInjector,
        searchEmptyStateHolderProvider,
        screenWidthProvider,
        searchHintsUseCaseProvider,
        productInteractorProvider,
        productRepositoryProvider,
        localCategoryMapperProvider,
        productPageMapperProvider,
        listResultMapperProvider);
  }
}
