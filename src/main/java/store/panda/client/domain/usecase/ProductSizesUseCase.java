/*
 * Loads the size entries for one item from PandaApi and unwraps the response into a list of
 * SvgIcon models.
 */
package store.panda.client.domain.usecase;

import java.util.List;

import rx.Observable;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.remote.response.SizeList;
import store.panda.client.data.remote.response.SvgIcon;

public class ProductSizesUseCase {

    private final PandaApi remoteService;

    public ProductSizesUseCase(PandaApi remoteService) {
        this.remoteService = remoteService;
    }

    public Observable<List<SvgIcon>> loadSizes(String itemId) {
        return remoteService.getProductSizes(itemId)
                .map(response -> extractSizes(response));
    }

    /**
     * Expects the data to be a SizeList. A payload of another type throws a ClassCastException
     * inside map, which reaches the subscriber as onError.
     */
    private static List extractSizes(ApiResponse response) {
	return ((SizeList) response.getData()).getSizes();
   }
}
