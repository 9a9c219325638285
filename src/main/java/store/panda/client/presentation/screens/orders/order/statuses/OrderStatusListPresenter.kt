/*
 * Fetches a help page through ProductInfoInteractor.fetchFirstItem and turns the outcome into
 * loading, content or retry states on the view. It also sends an analytics event with the title of
 * each page received.
 */
package store.panda.client.presentation.screens.orders.order.statuses

import rx.Subscriber
import store.panda.client.data.model.HelpPage
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction as AnalyticsEvent
import store.panda.client.domain.analytics.common.Parameter
import store.panda.client.domain.usecase.ProductInfoInteractor
import store.panda.client.presentation.base.BasePresenter

class OrderStatusListPresenter(private val supportProvider: ProductInfoInteractor) : BasePresenter<OrderStatusListView>() {
    fun onCloseClicked() {
        view.close()
    }

    /**
     * There is nothing extra to release when the view detaches.
     */
    override fun onViewDetached() {
        // empty
    }

    /**
     * Shows loading first, then subscribes through the base class. An error switches to retry,
     * each emitted page fills the header and blocks, and completion does nothing.
     */
    fun loadHelpPage() {
        view.showLoading()

        this.subscribe(supportProvider.fetchFirstItem(), object : Subscriber<HelpPage>() {
            override fun onCompleted() {

            }

            override fun onError(throwable: Throwable) {
                view.showRetry()
            }

            override fun onNext(helpPage: HelpPage) {

                view.showHeader(helpPage.title)
                view.showHelpBlocks(helpPage.blocks)

                Analytics.trackEventWithVarargs(
                        AnalyticsEvent.TRANSITION_TO_HELP_SECTION,
                        Parameter("page_title", helpPage.title)
                )

            }
        })

    }

}
