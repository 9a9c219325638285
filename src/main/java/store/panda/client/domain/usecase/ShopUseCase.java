/*
 * Loads one shop from PandaApi by id and unwraps the response into the Shop model. Until
 * subscribed, the returned Observable does nothing.
 */
package store.panda.client.domain.usecase;

import rx.Observable;
import store.panda.client.data.model.Shop;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.remote.response.ShopHolder;

public class ShopUseCase {

    private final PandaApi remoteService;

    public ShopUseCase(PandaApi remoteService) {
        this.remoteService = remoteService;
    }

    public Observable<Shop> loadShop(String shopId) {
        return remoteService.getShop(shopId)
                .map(response -> extractShop(response));
    }

    /**
     * Expects the data to be a ShopHolder. A different payload type fails the cast inside map and
     * is delivered as onError.
     */
    private static Shop extractShop(ApiResponse response) {
	return ((ShopHolder) response.getData()).getShop();
   }
}
