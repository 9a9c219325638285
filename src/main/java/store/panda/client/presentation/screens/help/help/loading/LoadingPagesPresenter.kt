/*
 * Loads one help page by id through ProductInfoInteractor and passes the result to HelpRouter
 * rather than to its own view. The presenter that listens to the router then decides how to show
 * it. Failures are logged and reported to the view as an error state.
 */
package store.panda.client.presentation.screens.help.help.loading

import rx.Subscriber
import timber.log.Timber
import store.panda.client.data.model.HelpPage
import store.panda.client.domain.usecase.ProductInfoInteractor
import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.screens.help.help.main.HelpPagesParams
import store.panda.client.presentation.screens.help.help.main.HelpRouter
import store.panda.client.presentation.screens.help.help.main.PageRoutingEntity

class LoadingPagesPresenter(private val supportProvider: ProductInfoInteractor,
                            private val router: HelpRouter) : BasePresenter<LoadingView>() {

    /**
     * The view must already be attached, since showTitle is called on it before loading starts.
     */
    fun initWithParams(helpPagesParams: HelpPagesParams) {
        view.showTitle(helpPagesParams.title)
        loadPage(helpPagesParams)

    }

    fun goBack() {
        // Emits a dismiss event; the screen is popped by whoever listens on the router, not here.
        router.dismiss()
    }

    fun loadPage(helpPagesParams: HelpPagesParams) {
        subscribe(supportProvider.fetchItemById(helpPagesParams.id) ,
                object : Subscriber<HelpPage>() {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        Timber.e(e)
                        view.showError()
                    }

                    override fun onNext(helpPage: HelpPage) {
                        // Each page received is routed together with the query from the original
                        // params.
                        openPage(helpPage)

                    }

                    private fun openPage(helpPage: HelpPage) {
                        router.emitPage(PageRoutingEntity(helpPage, helpPagesParams.query))
                    }
                })
    }

    override fun onViewDetached() {}
}
