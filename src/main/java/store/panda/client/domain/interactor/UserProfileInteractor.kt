/*
 * Loads the brands catalog from the API service and strips the response envelope, so subscribers
 * receive the catalog payload itself.
 */
package store.panda.client.domain.interactor

import rx.Observable
import rx.functions.Func1
import store.panda.client.data.remote.ApiService
import store.panda.client.data.model.ApiResponse
import store.panda.client.data.remote.response.SearchDashboardInfo as CatalogResponse

class UserProfileInteractor(
        private val pandaoApiService: ApiService) {

    /**
     * Calls getBrands and returns its catalog payload unwrapped.
     */
    fun getBrands(): Observable<CatalogResponse> {
        return pandaoApiService.getBrands()
                .map(UserProfileMapper)
    }

    /**
     * Holds no state, so a single shared instance serves every getBrands call. A failed request
     * never reaches it.
     */
    private object UserProfileMapper : Func1<ApiResponse<CatalogResponse>, CatalogResponse> {
        override fun call(t: ApiResponse<CatalogResponse>): CatalogResponse {
            return t.data
        }
    }
}
