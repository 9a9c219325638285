/*
 * Fetches the search dashboard page by page, runs product queries, and loads text hints from
 * PandaApi. Each method unwraps the ApiResponse data, and loadHints narrows it further to a list
 * of strings. No state is shared between calls; every Observable is cold and starts its request
 * when subscribed.
 */
package store.panda.client.domain.usecase;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import store.panda.client.data.model.SearchSuggestions;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.data.remote.params.CatalogQueryParams;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.remote.response.HintList;
import store.panda.client.data.remote.response.LocationResponse;

public class SearchHintsUseCase {

    private final PandaApi remoteService;

    public SearchHintsUseCase(PandaApi remoteService) {
        this.remoteService = remoteService;
    }

    public Observable<SearchSuggestions> fetchItemsPage(int page) {
        return remoteService.searchDashboard(page)
                .map((Func1<ApiResponse<SearchSuggestions>, SearchSuggestions>) ApiResponse::getData);
    }

    public Observable<LocationResponse> postRequest(CatalogQueryParams params) {
        return remoteService.getProductsV3(params.build())
                .map((Func1<ApiResponse<LocationResponse>, LocationResponse>) ApiResponse::getData);
    }

    public Observable<List<String>> loadHints(String criteria, String sort) {
        return remoteService.searchHints(criteria, sort)
                .map(response -> extractHints(response));
    }

    /**
     * Expects the data to be a HintList. A different payload type fails the cast inside map and
     * reaches the subscriber as onError.
     */
    private static List extractHints(ApiResponse response) {
	return ((HintList) response.getData()).getHints();
   }
}
