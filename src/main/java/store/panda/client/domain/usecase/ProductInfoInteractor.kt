/*
 * Wraps PandaApi help and info page calls, each mapping the response wrapper down to its data.
 */
package store.panda.client.domain.usecase

import rx.Observable
import store.panda.client.data.model.HelpPage
import store.panda.client.data.model.HelpSearchResult
import store.panda.client.data.remote.PandaApi

/**
 * Interactor for retrieving and searching info pages.
 */
class ProductInfoInteractor(private val pandaoApiService: PandaApi) {

    fun fetchItems(): Observable<List<HelpPage>> {
        return pandaoApiService.getHelpInfo().map { it.data.items }
    }

    fun fetchItemById(id: Int): Observable<HelpPage> {
        // Methods that take items[0] need a non-empty list; an empty one throws
        // IndexOutOfBoundsException inside map, which reaches subscribers as onError.
        return pandaoApiService.getHelpPage(id).map { it.data.items[0] }
    }

    fun fetchItemByInfoPageId(infoPageId: String): Observable<HelpPage> {
        return pandaoApiService.getInfoPage(infoPageId).map { it.data.items[0] }
    }


    fun fetchFirstItem(): Observable<HelpPage> {
        return pandaoApiService.getStatuses().map { it.data.items[0] }
    }

    fun searchProducts(query: String): Observable<HelpSearchResult> {
        return pandaoApiService.searchHelp(query).map { it.data.search }
    }

    /**
     * Goes through sendFeedback with the id and ignore flag, and returns the first page of the
     * reply.
     */
    fun fetchItemWithFlag(id: String, ignore: Boolean): Observable<HelpPage> {
        return pandaoApiService.sendFeedback(id, ignore).map { it.data.items[0] }
    }
}
