/*
 * Loads help pages from supportProvider and drives a RootPagesView through its loading, list and
 * error states. Chosen pages are turned into PageRoutingEntity objects and emitted to the router.
 * The view must be attached before initWithQuery, which sets up the view, sets the default title
 * and starts the first load.
 */
package store.panda.client.presentation.screens.help.help.root

import java.util.Locale
import rx.Subscriber

import store.panda.client.data.model.HelpPage
import store.panda.client.domain.usecase.AccountService
import store.panda.client.domain.usecase.ProductInfoInteractor
import store.panda.client.domain.usecase.WebimChatManager
import store.panda.client.presentation.delegates.features.ChatFeatures
import store.panda.client.presentation.screens.help.help.base.BaseHelpPresenter
import store.panda.client.presentation.screens.help.help.main.HelpRouter
import store.panda.client.presentation.screens.help.help.main.PageRoutingEntity
import store.panda.client.presentation.util.ErrorParser

/**
 * The chat, feature and account dependencies are passed only to BaseHelpPresenter.
 */
class RootPagesPresenter(profileFirebaseConfig: ChatFeatures,
                         chatManager: WebimChatManager,
                         authProvider: AccountService,
                         private val supportProvider: ProductInfoInteractor,
                         private val router: HelpRouter) : BaseHelpPresenter<RootPagesView>(chatManager, profileFirebaseConfig, authProvider) {

    override fun onViewDetached() {

    }

    fun initWithQuery(query: String?) {
        checkViewAttached()
        view.setupViews(query)
        view.showDefaultTitle()
        loadPages(query)
    }

    fun goBack() {
        router.dismiss()
    }

    /**
     * Called both from initWithQuery and from the retry button; each call shows loading and
     * subscribes again.
     */
    fun loadPages(query: String?) {
        checkViewAttached()
        view.showLoading()
        subscribe(supportProvider.fetchItems(), object : Subscriber<List<HelpPage>>() {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable) {
                // The error is parsed first and then the error screen is shown; recovery happens
                // only through another loadPages call.
                ErrorParser.parseError(e)
                view.showError()
            }

            override fun onNext(pages: List<HelpPage>) {
                handlePages(pages)
            }

            // opens the first page whose title contains the query
            private fun handlePages(pages: List<HelpPage>) {
                // The list is shown even when a matching page is then opened.
                view.showPages(pages)
                if (query == null) return
                for (page in pages) {
                    // Both sides are lowercased, so query "Pay" matches title "Payment methods":
                    // "payment methods" contains "pay", and that page is emitted.
                    val title = page.title?.lowercase(Locale.getDefault())
                    val query = query.lowercase(Locale.getDefault())
                    if (title!!.contains(query)) {
                        router.emitPage(PageRoutingEntity(page))
                        return
                    }
                }
            }
        })
    }

    fun openSearch() {
        view.openSearch()
    }

    fun openPage(helpPage: HelpPage) {
        router.emitPage(PageRoutingEntity(helpPage))
    }

    /**
     * Routes exactly like openPage; the fragment calls it for question rows.
     */
    fun openPageFromSearch(helpPage: HelpPage) {
        router.emitPage(PageRoutingEntity(helpPage))
    }
}
