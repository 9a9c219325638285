/*
 * Wraps the favourite-related API calls, unwraps each response's data field and keeps the refresh
 * requester in step. Adding or removing a product or shop requests a refresh, while loading the
 * favourite products or shops cancels one. These side effects run in doOnNext, so they happen only
 * when a subscribed call emits.
 */
package store.panda.client.domain.usecase

import rx.Observable
import store.panda.client.data.remote.PandaApi
import store.panda.client.data.remote.request.TrackingParams
import store.panda.client.data.remote.params.BonusHistoryRequest
import store.panda.client.data.remote.params.CatalogQueryParams
import store.panda.client.data.remote.response.EmptyAck
import store.panda.client.data.remote.response.LocationResponse
import store.panda.client.data.remote.response.ShopPage
import store.panda.client.presentation.util.RefreshRequester

class ProductRepository(private val pandaoApiService: PandaApi,
                        private val refreshManager: RefreshRequester) {

    fun setProductFavourite(productId: String, favourite: Boolean, source: String?, medium: String?): Observable<EmptyAck> {
        // The two values become originType and originPosition, while shop id, origin value and
        // channel stay null.
        return setProductFavourite(productId, favourite, source, medium, null, null, null)
    }

    fun setProductFavourite(productId: String, favourite: Boolean,
                            originType: String? = null, originPosition: String? = null, shopId: String? = null,
                            originValue: String? = null, channel: String? = null): Observable<EmptyAck> {
        val request = TrackingParams(shopId, productId, originType, originPosition, originValue, channel)
        // favourite is the state wanted (every caller passes it): POST (addFavourite) adds, DELETE (deleteFavourite) removes.
        val observable = if (favourite) pandaoApiService.addFavourite(request).map { it.data } else {
            pandaoApiService.deleteFavourite(request).map { it.data }
        }
        // The refresh is requested only when a response arrives, so a failed call leaves the
        // refresh state untouched.
        return observable.doOnNext { refreshManager.requestRefresh() }
    }

    fun setShopFavourite(shopId: String, favourite: Boolean, originType: String?, originId: String?): Observable<EmptyAck> {
        // Same request shape as the product call, but with no product id and with originId passed
        // where products pass originPosition.
        val request = TrackingParams(shopId, null, originType, originId, null, null)
        // favourite is the state wanted (every caller passes it): POST (addFavourite) adds, DELETE (deleteFavourite) removes.
        val observable = if (favourite) pandaoApiService.addFavourite(request).map { it.data } else {
            pandaoApiService.deleteFavourite(request).map { it.data }
        }
        return observable.doOnNext { refreshManager.requestRefresh() }
    }

    fun updateProduct(params: CatalogQueryParams): Observable<LocationResponse> {
        // Reloading the list drops any refresh that an earlier favourite change asked for.
        return pandaoApiService.getFavouriteProducts(params.build()).map { it.data }.doOnNext { refreshManager.cancelRefresh() }
    }

    fun submitRequest(params: BonusHistoryRequest): Observable<ShopPage> {
        // Loads favourite shops with the built params and cancels a pending refresh, like
        // updateProduct.
        return pandaoApiService.getFavouriteShops(params.build()).map { it.data }.doOnNext { refreshManager.cancelRefresh() }
    }

}
