/*
 * Turns search text from the help search screen into calls on HelpSearchView. Each query resets
 * the analytics state, clears the list, cancels the previous request and starts a new one. The
 * mapped result becomes either the empty state or the result list. The presenter also chooses
 * between opening the chat and showing a "chat disabled" dialog, and opens a selected page with
 * the last query. The search is tracked when a page is picked and again when the view is detached.
 */
package store.panda.client.presentation.screens.help.search

import rx.Observable
import rx.Subscriber
import rx.Subscription
import timber.log.Timber
import store.panda.client.domain.analytics.events.SearchAnalyticsManager
import store.panda.client.domain.mapping.HelpSearchResultMapper
import store.panda.client.domain.mapping.MappingResult
import store.panda.client.domain.usecase.AccountService
import store.panda.client.domain.usecase.ProductInfoInteractor
import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.delegates.features.ChatFeatures
import store.panda.client.presentation.util.SubscriptionUtils
import java.util.concurrent.TimeUnit

class HelpSearchPresenter(private val supportProvider: ProductInfoInteractor,
                          private val mapper: HelpSearchResultMapper,
                          private val authProvider: AccountService,
                          private val profileFirebaseConfig: ChatFeatures,
                          private val manager: SearchAnalyticsManager)
    : BasePresenter<HelpSearchView>() {

    /**
     * The running search. Only one is kept, so each new query cancels the older one.
     */
    private var searchSubscription: Subscription? = null

    override fun onViewDetached() {
        // Stops a running search so that its result is not delivered to a detached view.
        searchSubscription?.let { s -> s.unsubscribe() }
    }

    override fun detachView() {
        manager.trackSearch()
        super.detachView()
    }

    fun onSearchQuerySubmitted(query: String) {
        search(query)
    }

    fun onSearchQueryChanged(query: String) {
        search(query)
    }

    fun search(query: String) {
        manager.reset()
        manager.updateSearchQuery(query)
        view.clearData()
        // An empty query starts no request and shows an empty result list, not the empty state.
        if (query.isEmpty()) {
            SubscriptionUtils.unsubscribeSafely(searchSubscription)
            view.showSearchResult(arrayListOf())
            return
        }
        view.showProgressView()
        // Cancelling first keeps a slower reply to an older query from overwriting the newer
        // query's results.
        SubscriptionUtils.unsubscribeSafely(searchSubscription)
        searchSubscription = subscribe(Observable.just(query)
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMap { query -> supportProvider.searchProducts(query) }
                .map { items -> mapper.map(items) },
                object : Subscriber<MappingResult>() {

                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        Timber.e(e)
                        view.showError()
                    }

                    override fun onNext(r: MappingResult) {
                        // The empty state needs both conditions. For example, no entities with
                        // showSupportIcon false still goes to showSearchResult with an empty list.
                        if (r.entities.isEmpty() && r.showSupportIcon) {
                            view.showEmptyState()
                        } else {
                            view.showSearchResult(r.entities)
                        }
                    }
                })
    }

    fun onItemSelected(id: Int, title: String) {
        manager.trackSearch()
        view.showPageScreen(id, title, manager.searchQuery)
    }

    fun onConnectUsClicked() {
        // The dialog appears only when the profile is incomplete and the unauthorized-chat flag is
        // off. A complete profile, or the flag turned on, opens the chat.
        if (!authProvider.isProfileComplete() && !profileFirebaseConfig.isChatForUnauthorizedEnabled) {
            view.showChatDisabledView()
        } else {
            view.startChatGeneral()
        }
    }

}
