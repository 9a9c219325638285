/*
 * Wraps the catalog endpoint of PandaApi and builds local Category placeholders whose titles come
 * from string resources read through the injected Context. Both load methods call getCatalog and
 * unwrap the response's data field; loadTopCategories passes null where loadCategories passes a
 * category id.
 */
package store.panda.client.domain.usecase

import android.content.Context
import rx.Observable
import store.panda.client.R
import store.panda.client.data.model.Category
import store.panda.client.data.remote.PandaApi
import store.panda.client.data.remote.response.SearchDashboardInfo

class CategoryRepository(private val pandaoApiService: PandaApi, private val context: Context) {

    fun loadCategories(categoryId: String, forPoints: Boolean): Observable<SearchDashboardInfo>
            = pandaoApiService.getCatalog(categoryId, forPoints).map { listWebResponse -> listWebResponse.data }

    fun loadTopCategories(forPoints: Boolean): Observable<SearchDashboardInfo>
            = pandaoApiService.getCatalog(null, forPoints).map { categoriesDataWebResponse -> categoriesDataWebResponse.data }

    fun createRootCategory() = Category("rootAllProducts", "path", context.getString(R.string.categories_all_categories))

    fun createAllProductsCategory(category: Category)
            = Category(category.id, context.getString(R.string.categories_all_products), category)

    /**
     * Uses the same id as createRootCategory; only the path and the trailing true flag differ.
     */
    fun createBestProductsCategory()
            = Category("rootAllProducts", "pathBest", context.getString(R.string.categories_best_products), true)
}
