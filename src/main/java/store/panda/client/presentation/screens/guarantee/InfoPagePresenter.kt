/*
 * Loads a help page by id through the interactor and drives InfoPageView: progress first, then
 * either the page or a retry prompt. The subscription is made through the base class's subscribe.
 * Each page delivered also records a help-section analytics event with its title.
 */
package store.panda.client.presentation.screens.guarantee

import rx.Subscriber
import store.panda.client.data.model.HelpPage
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction
import store.panda.client.domain.analytics.common.AnalyticsParameter
import store.panda.client.domain.usecase.ProductInfoInteractor as InfoPagesInteractor
import store.panda.client.presentation.base.BasePresenter

class InfoPagePresenter(private val supportProvider: InfoPagesInteractor) : BasePresenter<InfoPageView>() {

    override fun onViewDetached() {
    }

    fun closeView() {
        // Uses a safe call, so the close is ignored while no view is attached.
        view?.close()
    }

    fun loadHelpPage(helpPageId: String) {
        view.showProgress()
        val sub = object : Subscriber<HelpPage>() {

            override fun onCompleted() {}

            // Any error leads to the retry state, and the fragment's retry button calls
            // loadHelpPage again.
            override fun onError(e: Throwable?) {
                view.showRetry()
            }

            // Each emitted page replaces the content on screen and is tracked with its title.
            override fun onNext(helpPage: HelpPage) {
                view.showHelpPage(helpPage)
                Analytics.trackWithParams(AnalyticsAction.TRANSITION_TO_HELP_SECTION,
                        AnalyticsParameter("page_title", helpPage.title))
            }

        }

        subscribe(supportProvider.fetchItemByInfoPageId(helpPageId), sub)
    }
}
