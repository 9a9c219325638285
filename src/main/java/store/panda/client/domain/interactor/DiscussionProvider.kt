package store.panda.client.domain.interactor

import rx.Observable
import store.panda.client.data.remote.ApiService
import store.panda.client.data.remote.params.OrdersQueryParams
import store.panda.client.data.remote.response.DiscussionPage

/**
 * Loads the user's order disputes, filtered and paged by the given query.
 */
class DiscussionProvider(private val pandaoApiService: ApiService) {

    fun fetchDiscussions(params: OrdersQueryParams): Observable<DiscussionPage> {
        return pandaoApiService.getOrderDiscussions(params.build())
                .map { it.data }
    }
}
