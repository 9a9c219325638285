package store.panda.client.domain.usecase

import rx.Observable
import store.panda.client.data.remote.PandaApi
import store.panda.client.data.remote.response.CategoryList

class ProductBannerInteractor(private val pandaoApiService: PandaApi) {

    fun fetchBanners(): Observable<CategoryList> {
        // Banners come from the categories endpoint as the unwrapped CategoryList.
        return pandaoApiService.a().map { it.data }
    }

}
