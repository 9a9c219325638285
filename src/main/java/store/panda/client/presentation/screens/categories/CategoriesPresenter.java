/*
 * Loads one level of the category tree in the background and shows it in CategoriesView.
 * loadCategories picks top-level or child categories, subscribes on the IO scheduler and delivers
 * on the main thread. It then prepends special entries before mapping the result. openCategory
 * sets the title first and then calls it. Each new load and each view detach cancel the previous
 * subscription, so a stale response never reaches the view. The remaining methods pass user
 * actions straight to the view.
 */
package store.panda.client.presentation.screens.categories;

import rx.Subscriber;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import store.panda.client.data.model.Category;
import store.panda.client.data.model.Shop;
import store.panda.client.data.remote.response.SearchDashboardInfo;
import store.panda.client.domain.mapping.CatalogSearchMapper;
import store.panda.client.domain.mapping.CategoriesMapper;
import store.panda.client.domain.usecase.CategoryRepository;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.util.ErrorParser;
import store.panda.client.presentation.util.SubscriptionUtils;

public class CategoriesPresenter extends BasePresenter<CategoriesView> {
  private final CategoryRepository categoryRepository;
  private final CatalogSearchMapper catalogSearchMapper;
  private final CategoriesMapper categoriesMapper;

  /**
   * The current load; it is replaced on every loadCategories call.
   */
  private Subscription subscription;

  public CategoriesPresenter(
    CategoryRepository categoryRepository,
    CatalogSearchMapper catalogSearchMapper,
    CategoriesMapper categoriesMapper) {
    this.categoryRepository = categoryRepository;
    this.catalogSearchMapper = catalogSearchMapper;
    this.categoriesMapper = categoriesMapper;
  }

  @Override
  protected void onViewDetached() {
    SubscriptionUtils.unsubscribeSafely(subscription);
  }

  public void loadCategories(
      final Category category,
      boolean forPoints,
      boolean withBestProducts,
      boolean withAllCategories,
      boolean withSuggestionsAndBrands) {
    // Cancelling first stops an earlier, slower response from overwriting this one.
    SubscriptionUtils.unsubscribeSafely(subscription);
    getView().showLoading();
    Observable<SearchDashboardInfo> req =
        category == null
            ? categoryRepository.loadTopCategories(forPoints)
            : categoryRepository.loadCategories(category.getId(), forPoints);
    subscription =
        req.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new Subscriber() {
                  @Override
                  public void onCompleted() {}

                  @Override
                  public void onError(Throwable e) {
                    // onError ends the subscription, so nothing more arrives until another load is
                    // started.
                    ErrorParser.parseError(e);
                    getView().showError();
                  }

                  @Override
                  public void onNext(Object response) {
                    onCategoriesLoaded((SearchDashboardInfo) response);
                  }

                  public void onCategoriesLoaded(SearchDashboardInfo searchDashboardInfo) {
                    addSpecialCategories(
                        category,
                        searchDashboardInfo,
                        withBestProducts,
                        withAllCategories,
                        withSuggestionsAndBrands);
                  }
                });
  }

  public void showCategory(Category category) {
    checkViewAttached();
    getView().showSubcategories(category);
  }

  public void openCategory(
      Category category,
      boolean forPoints,
      boolean withBestProducts,
      boolean withAllCategories,
      boolean withSuggestionsAndBrands) {
    checkViewAttached();
    // A null category shows the default title, but loading still runs and fetches the top level.
    if (category == null) {
      getView().showDefaultTitle();
    } else {
      getView().showCategoryTitle(category);
    }
    loadCategories(category, forPoints, withBestProducts, withAllCategories, withSuggestionsAndBrands);
  }

  public void openSearch(String query) {
    getView().openSearchScreen(query);
  }

  public void openShop(Shop shop) {
    getView().openShop(shop);
  }

  public void openBrandCatalog() {
    getView().openBrandCatalogScreen();
  }

  /**
   * Mutates the response's category list in place. Each special entry is inserted at index 0, so
   * later insertions land in front. Example: with a category, best products on and loaded [A, B],
   * the list becomes [Best, AllProducts(category), A, B]. addAllProductsCategory matters only at
   * the top level, where it adds the root entry.
   */
  private void addSpecialCategories(
      Category category,
      SearchDashboardInfo searchDashboardInfo,
      boolean addBestProductsCategory,
      boolean addAllProductsCategory,
      boolean withSuggestionsAndBrands) {
    if (category != null) {
      searchDashboardInfo
          .getCategories()
          .add(0, categoryRepository.createAllProductsCategory(category));
    } else {
      if (addAllProductsCategory) {
        searchDashboardInfo.getCategories().add(0, categoryRepository.createRootCategory());
      }
    }
    if (addBestProductsCategory) {
      searchDashboardInfo
          .getCategories()
          .add(0, categoryRepository.createBestProductsCategory());
    }
    // hideSuggestions is true only at the top level. withSuggestionsAndBrands selects the catalog
    // mapper, otherwise the categories mapper is used.
    if (withSuggestionsAndBrands) {
      getView()
          .showCategories(
              category == null, catalogSearchMapper.map(searchDashboardInfo));
    } else {
      getView()
          .showCategories(
              category == null, categoriesMapper.map(searchDashboardInfo));
    }
  }
}
