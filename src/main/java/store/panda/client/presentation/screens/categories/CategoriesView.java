/*
 * Defines the screen contract that CategoriesPresenter drives: loading, error and result states,
 * titles, and navigation to search, shops, subcategories and brands.
 */
package store.panda.client.presentation.screens.categories;

import java.util.List;

import store.panda.client.data.model.Category;
import store.panda.client.data.model.Shop;
import store.panda.client.presentation.base.MvpView;

public interface CategoriesView extends MvpView {
  void showLoading();

  void openSearchScreen(String query);

  void openShop(Shop shop);

  void showCategories(boolean hideSuggestions, List<SearchDashboardItem<?>> answer);

  void showError();

  void showCategoryTitle(Category category);

  void showDefaultTitle();

  void showSubcategories(Category category);

  void openBrandCatalogScreen();
}
