/*
 * Loads the brand categories from the API and strips the response wrapper, returning only its
 * CategoryList data.
 */
package store.panda.client.domain.usecase

import rx.Observable
import store.panda.client.data.remote.PandaApi
import store.panda.client.data.remote.response.CategoryList

class ProductBannerInteractor(private val pandaoApiService: PandaApi) {

    fun fetchBanners(): Observable<CategoryList> {
        // The brand categories (v2/categories/brands) as the unwrapped CategoryList.
        return pandaoApiService.getBrands().map { it.data }
    }

}
