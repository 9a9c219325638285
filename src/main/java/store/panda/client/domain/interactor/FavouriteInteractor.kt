/*
 * Adds or removes products and shops from the user's favourites and loads the favourite product
 * and shop lists through the API. Every add or remove unwraps the response's data and then calls
 * requestRefresh on refreshManager. Every list load calls cancelRefresh once its data arrives, so
 * both sides act on the same refresher.
 */
package store.panda.client.domain.interactor

import rx.Observable
import store.panda.client.data.remote.ApiService
import store.panda.client.data.remote.params.FavouriteBody
import store.panda.client.data.remote.params.CatalogQueryParams as CatalogTagsRequest
import store.panda.client.data.remote.params.BonusHistoryRequest as LimitOffsetParamsQueryBuilder
import store.panda.client.data.remote.response.EmptyAck as ActionResult
import store.panda.client.data.remote.response.ShopPage as FavouriteShops
import store.panda.client.data.remote.response.LocationResponse as ProductList
import store.panda.client.presentation.util.RefreshRequester

class FavouriteInteractor(
        private val pandaoApiService: ApiService,
        private val refreshManager: RefreshRequester) {

    /**
     * Same as updateProductFavourite with no shop or source information; all three extra fields
     * are sent as null.
     */
    fun updateProductFavouriteShort(productId: String, favourite: Boolean, listId: String?, listName: String?): Observable<ActionResult> {
        return updateProductFavourite(productId, favourite, listId, listName, null, null, null)
    }

    /**
     * favourite false sends deleteFavourite and true sends addFavourite with the same body.
     * requestRefresh runs once per emitted item, so it is not called when the request errors.
     */
    fun updateProductFavourite(productId: String, favourite: Boolean, listId: String? = null, listName: String? = null, shopId: String? = null, source: String? = null,
            sourceName: String? = null): Observable<ActionResult> {

        val request = FavouriteBody(shopId, productId, listId, listName, source, sourceName)
        val action = if (!favourite) pandaoApiService.deleteFavourite(request)
        else pandaoApiService.addFavourite(request)
        return action.map { t -> t.data }
                .doOnNext { refreshManager.requestRefresh() }
    }

    /**
     * Like the product variant but with productId null, so the body identifies only the shop and
     * the optional list.
     */
    fun updateShopFavourite(shopId: String, favourite: Boolean, listId: String?, listName: String?): Observable<ActionResult> {

        val request = FavouriteBody(shopId, null, listId, listName, null, null)
        val action = if (!favourite) pandaoApiService.deleteFavourite(request)
        else pandaoApiService.addFavourite(request)
        return action.map { t -> t.data }
                .doOnNext { refreshManager.requestRefresh() }
    }

    /**
     * submitData.build() runs when this method is called, not at subscription, so later changes to
     * the builder do not affect this request.
     */
    fun submitDataParams(submitData: CatalogTagsRequest): Observable<ProductList> {
        return pandaoApiService.getFavouriteProducts(submitData.build())
                .map { t -> t.data }
                .doOnNext { refreshManager.cancelRefresh() }
    }

    fun submitOrderParams(submitData: LimitOffsetParamsQueryBuilder): Observable<FavouriteShops> {
        return pandaoApiService.getFavouriteShops(submitData.build())
                .map { t -> t.data }
                .doOnNext { refreshManager.cancelRefresh() }
    }
}
