/*
 * Resolves an id into category or shop data through two PandaApi conversion calls, each wrapped in
 * a UrlPathRequest.
 */
package store.panda.client.domain.usecase;

import store.panda.client.data.remote.PandaApi;
import store.panda.client.data.remote.request.UrlPathRequest;
import store.panda.client.data.remote.response.CategoryHolder;
import store.panda.client.data.remote.response.ShopPayload;

public class OrderInfoUseCase {

    private final PandaApi pandaApi;

    public OrderInfoUseCase(PandaApi pandaApi) {
        this.pandaApi = pandaApi;
    }

    public CategoryHolder getOrderInfo(final String id) throws Exception {
        // The request is executed in place rather than returned as an Observable, so the caller's
        // thread waits for it and any failure passes through the throws clause.
        return pandaApi.convertUrlByCategory(new UrlPathRequest(id))
                .execute()
                .body()
                .getData();
    }

    public ShopPayload getOrderDetails(final String id) throws Exception {
        return pandaApi.convertUrlByShop(new UrlPathRequest(id))
                .execute()
                .body()
                .getData();
    }

}
