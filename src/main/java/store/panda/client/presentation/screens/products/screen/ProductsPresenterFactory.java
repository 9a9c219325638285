/*
 * Builds a ProductsPresenter from ten Dagger providers and a members injector. Each get call
 * fetches every dependency from its provider, passes them to a new presenter, then runs the
 * members injector on that instance and returns it. The constructor and create only store their
 * arguments, so nothing is resolved until get is called, and no presenter is kept here.
 */
package store.panda.client.presentation.screens.products.screen;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.analytics.events.CategoryAnalyticsManager;
import store.panda.client.domain.mapping.InsertionDataMapper;
import store.panda.client.domain.mapping.ProductPageMapper;
import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.ProductInteractor;
import store.panda.client.domain.usecase.ProductRepository;
import store.panda.client.domain.usecase.ReviewProvider;
import store.panda.client.domain.usecase.SortTagUseCase;
import store.panda.client.presentation.util.FiltersStateTracker;
import store.panda.client.presentation.util.ScreenWidth;

public final class ProductsPresenterFactory implements Factory<ProductsPresenter> {
  private final MembersInjector<ProductsPresenter> membersInjector;
  private final Provider<ScreenWidth> screenWidthProvider;
  private final Provider<FiltersStateTracker> filtersStateTrackerProvider;
  private final Provider<ProductInteractor> productInteractorProvider;
  /**
   * Feeds the presenter's favouriteUseCase parameter, which the presenter passes to its base
   * class.
   */
  private final Provider<ProductRepository> productRepositoryProvider;
  /**
   * Supplies the SortTagUseCase that the presenter uses to build mode 0 catalog tags.
   */
  private final Provider<SortTagUseCase> catalogTagProvider;
  private final Provider<ProductPageMapper> paginatedMapperProvider;
  private final Provider<InsertionDataMapper> responseMapperProvider;
  private final Provider<AccountService> accountServiceProvider;
  private final Provider<ReviewProvider> reportUseCaseProvider;
  /**
   * Supplies the analytics manager that records category refreshes.
   */
  private final Provider<CategoryAnalyticsManager> analyticsProvider;

  /**
   * The asserts check only when assertions are enabled; otherwise a null provider is stored and
   * fails at the first get call.
   */
  public ProductsPresenterFactory(MembersInjector<ProductsPresenter> membersInjector, Provider<ScreenWidth> screenWidthProvider, Provider<FiltersStateTracker> filtersStateTrackerProvider, Provider<ProductInteractor> productInteractorProvider, Provider<ProductRepository> productRepositoryProvider, Provider<SortTagUseCase> catalogTagProvider, Provider<ProductPageMapper> paginatedMapperProvider, Provider<InsertionDataMapper> responseMapperProvider, Provider<AccountService> accountServiceProvider, Provider<ReviewProvider> reportUseCaseProvider, Provider<CategoryAnalyticsManager> analyticsProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert screenWidthProvider != null;
    this.screenWidthProvider = screenWidthProvider;
    assert filtersStateTrackerProvider != null;
    this.filtersStateTrackerProvider = filtersStateTrackerProvider;
    assert productInteractorProvider != null;
    this.productInteractorProvider = productInteractorProvider;
    assert productRepositoryProvider != null;
    this.productRepositoryProvider = productRepositoryProvider;
    assert catalogTagProvider != null;
    this.catalogTagProvider = catalogTagProvider;
    assert paginatedMapperProvider != null;
    this.paginatedMapperProvider = paginatedMapperProvider;
    assert responseMapperProvider != null;
    this.responseMapperProvider = responseMapperProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert reportUseCaseProvider != null;
    this.reportUseCaseProvider = reportUseCaseProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ProductsPresenter get() {
    // Delegates to provideInstance, so every get builds and injects a new presenter.
    return provideInstance();
  }

  public ProductsPresenter provideInstance() {
    // Arguments follow the ProductsPresenter constructor order: width, filters tracker,
    // interactor, repository, sort tags, page mapper, insertion mapper, account, reviews,
    // analytics. All ten types differ, so a misordered argument fails to compile. Members
    // injection runs after construction, so the constructor cannot rely on injected members.
    return MembersInjectors.injectMembers(this.membersInjector, new ProductsPresenter(this.screenWidthProvider.get(), this.filtersStateTrackerProvider.get(), this.productInteractorProvider.get(), this.productRepositoryProvider.get(), this.catalogTagProvider.get(), this.paginatedMapperProvider.get(), this.responseMapperProvider.get(), this.accountServiceProvider.get(), this.reportUseCaseProvider.get(), this.analyticsProvider.get()));
  }

  /**
   * Static entry point that builds the same factory as the constructor, returned as the Factory
   * interface.
   */
  public static Factory<ProductsPresenter> create(MembersInjector<ProductsPresenter> membersInjector, Provider<ScreenWidth> screenWidthProvider, Provider<FiltersStateTracker> filtersStateTrackerProvider, Provider<ProductInteractor> productInteractorProvider, Provider<ProductRepository> productRepositoryProvider, Provider<SortTagUseCase> catalogTagProvider, Provider<ProductPageMapper> paginatedMapperProvider, Provider<InsertionDataMapper> responseMapperProvider, Provider<AccountService> accountServiceProvider, Provider<ReviewProvider> reportUseCaseProvider, Provider<CategoryAnalyticsManager> analyticsProvider) {
    return new ProductsPresenterFactory(membersInjector, screenWidthProvider, filtersStateTrackerProvider, productInteractorProvider, productRepositoryProvider, catalogTagProvider, paginatedMapperProvider, responseMapperProvider, accountServiceProvider, reportUseCaseProvider, analyticsProvider);
  }
}
