/*
 * Loads catalog data from the API service and builds local Category objects with localized names.
 * Both catalog calls go to getCatalog, one with a category id and one with null. Each call unwraps
 * the response envelope with its own mapper object, and both mappers read only data. The category
 * properties are getters, so every read builds a new Category.
 */
package store.panda.client.domain.interactor

import rx.Observable
import rx.functions.Func1
import store.panda.client.R
import store.panda.client.data.model.Category
import store.panda.client.data.resources.ResourceManager
import store.panda.client.data.remote.ApiService
import store.panda.client.data.model.ApiResponse
import store.panda.client.data.remote.response.SearchDashboardInfo as Catalog

class CategoryInteractor(
        private val pandaoApiService: ApiService,
        private val resourceManager: ResourceManager) {

    fun getCategoryProducts(categoryId: String, flag: Boolean): Observable<Catalog> {
        return pandaoApiService.getCatalog(categoryId, flag)
                .map(CategoryResponseMapper)
    }

    /**
     * Passes null as the category id, where getCategoryProducts passes a real id.
     */
    fun getAllCategories(flag: Boolean): Observable<Catalog> {
        return pandaoApiService.getCatalog(null, flag)
                .map(CategoriesDataMapper)
    }

    /**
     * Shares the id "rootAllProducts" with bestProductsCategory. The two differ in the second
     * argument, the localized name and the extra true argument.
     */
    val rootCategory: Category
        get() = Category("rootAllProducts", "path", resourceManager.getString(R.string.category_all_categories))

    /**
     * Keeps the given category's id and replaces its name with the localized all-products label.
     * The original category is passed as the third argument.
     */
    fun getAllProductsCategory(category: Category): Category {
        return Category(category.id, resourceManager.getString(R.string.catalog_filter_tab_all_products),
                category)
    }

    val bestProductsCategory: Category
        get() = Category("rootAllProducts", "pathBest", resourceManager.getString(R.string.category_best_products), true)

    private object CategoryResponseMapper : Func1<ApiResponse<Catalog>, Catalog> {
        override fun call(listWebResponse: ApiResponse<Catalog>): Catalog {
            return listWebResponse.data
        }
    }

    private object CategoriesDataMapper : Func1<ApiResponse<Catalog>, Catalog> {
        override fun call(categoriesDataWebResponse: ApiResponse<Catalog>): Catalog {
            return categoriesDataWebResponse.data
        }
    }

}
