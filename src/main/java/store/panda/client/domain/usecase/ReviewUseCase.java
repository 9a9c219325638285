/*
 * Loads catalogue filter data from PandaApi for the given query and emits only the response's
 * FiltersHolder.
 */
package store.panda.client.domain.usecase;

import rx.Observable;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.data.remote.params.CatalogQueryParams;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.remote.response.FiltersHolder;

public class ReviewUseCase {

    private final PandaApi api;

    public ReviewUseCase(final PandaApi api) {
        this.api = api;
    }

    public Observable<FiltersHolder> getReviews(final CatalogQueryParams params) {
        // params.build() is called here, so the caller hands over unbuilt parameters.
        return api.getFilters(params.build())
                .map(ApiResponse::getData);
    }
}
