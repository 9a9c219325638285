/*
 * Wraps the help and info page endpoints of ApiService and unwraps each response's data into a
 * page list, a single page or a search result. Nothing is requested until a caller subscribes to
 * the returned Observable.
 */
package store.panda.client.domain.interactor

import rx.Observable
import store.panda.client.data.model.HelpPage
import store.panda.client.data.model.HelpSearchResult as SearchResponse
import store.panda.client.data.remote.ApiService

class InfoPagesInteractor(private val pandaoApiService: ApiService) {

    fun getInfoPages(): Observable<List<HelpPage>> {
        return pandaoApiService.getHelpInfo()
                .map { it.data.items }
    }

    fun getHelpPageById(helpPageId: Int): Observable<HelpPage> {
        return pandaoApiService.getHelpPage(helpPageId)
                .map { it.data.items[0] }
    }

    fun getInfoPageById(infoPageId: String): Observable<HelpPage> {
        return pandaoApiService.getInfoPage(infoPageId)
                .map { it.data.items[0] }
    }

    /**
     * Takes the first item returned by getStatuses.
     */
    fun getStatusesPage(): Observable<HelpPage> {
        return pandaoApiService.getStatuses()
                .map { it.data.items[0] }
    }

    fun searchInfoPages(query: String): Observable<SearchResponse>{
        return pandaoApiService.searchHelp(query)
                .map{ it.data.search }
    }

    fun getInfoPageByIdAndFlag(id: String, flag: Boolean): Observable<HelpPage> =
           pandaoApiService.sendFeedback(id, flag)
                   .map { it.data.items[0] }

}
