/*
 * Loads data for a BonusInfoView: first the bonus info, then, if that succeeds, the point history
 * in pages of 50. loadBonusInfo drives the loading, data and error pages, while loadBonusHistory
 * is also called by the activity's paging listener with the next offset. historySubscription holds
 * one history request at a time and is cancelled when a new page is requested or the view
 * detaches.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.screen

import timber.log.Timber
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import store.panda.client.data.remote.params.BonusHistoryRequest
import store.panda.client.data.remote.response.BonusHistoryResponse
import store.panda.client.data.remote.response.BonusInfoResponse
import store.panda.client.data.remote.response.RewardedAction
import store.panda.client.domain.usecase.AccountService
import store.panda.client.domain.usecase.AuthService
import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.delegates.paging.PagingRequest
import store.panda.client.presentation.delegates.paging.PagingResult
import store.panda.client.presentation.util.ErrorParser
import store.panda.client.presentation.util.SubscriptionUtils

class BonusInfoPresenter(private val bonusProvider: AuthService, private val authProvider: AccountService) : BasePresenter<BonusInfoView>() {

    private var historySubscription: Subscription? = null

    fun loadBonusInfo() {
        view.showLoadingView()
        subscribe(bonusProvider.fetchConfig(),
                { bonusInfoResponse: BonusInfoResponse ->
                    view.showData(bonusInfoResponse)
                    // History is loaded only after the info succeeds, and it starts with the
                    // default request.
                    loadBonusHistory()
                },
                { throwable: Throwable ->
                    view.showErrorView()
                    Timber.e(throwable)
                })
    }

    fun loadBonusHistory(request: PagingRequest = PagingRequest()) {
        // Cancelling the previous request keeps an older page from arriving after a newer one and
        // being appended out of order.
        SubscriptionUtils.unsubscribeSafely(historySubscription)
        // Requests up to 50 entries starting at the request's offset, for example offset 50 for
        // the second page.
        historySubscription = bonusProvider.fetchItems(BonusHistoryRequest().limit(50).offset(request.offset))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<BonusHistoryResponse>() {
                    override fun onNext(response: BonusHistoryResponse) {
                        handleBonusHistoryPage(response)
                    }

                    // A failed page is only passed to the error parser; the list and the flipper
                    // stay as they are.
                    override fun onError(e: Throwable) {
                        ErrorParser.parseError(e)
                    }

                    override fun onCompleted() {}

                    private fun handleBonusHistoryPage(response: BonusHistoryResponse) {
                        val bonusList = response.bonuses
                        // An empty page changes nothing: no title, no items and no paging result.
                        if (!bonusList.isEmpty()) {
                            if (request.offset == 0) {
                                view.showBonusHistoryTitle()
                            }
                            view.showBonusHistory(bonusList)
                            // The server's offset and total are handed to the adapter for its
                            // further paging.
                            view.applyBonusHistoryPagingRequest(PagingResult(response.offset, response.total))
                        }
                    }
                })
    }

    fun handleRewardedActionClick(rewardedAction: RewardedAction) {
        // Profile completion is read at click time, and only the invite friends sheet uses it.
        view.showRewardedActionWidget(rewardedAction, authProvider.isProfileComplete())
    }

    override fun onViewDetached() {
        SubscriptionUtils.unsubscribeSafely(historySubscription)
    }
}
